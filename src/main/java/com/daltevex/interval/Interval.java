/*
 * Describes a range of doubles through its start, end and extent, with queries for containment,
 * overlap, degenerate and inverted shape, and registration of strong or weak change listeners.
 */
package com.daltevex.interval;

public interface Interval {

    public double getStart();
    
    public double getEnd();

    public double getExtent();

    public boolean contains(double v);

    public boolean contains(double v1, double v2);

    public boolean contains(Interval range);

    public boolean overlaps(double v1, double v2);

    public boolean overlaps(Interval range);

    public boolean isDegenerate();

    public boolean isInverted();

    public void addIntervalListener(IntervalListener listener);

    public void addWeakIntervalListener(IntervalListener listener);

    public void removeIntervalListener(IntervalListener listener);

    public void removeIntervalListeners();

}
