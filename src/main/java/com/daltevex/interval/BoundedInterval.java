package com.daltevex.interval;

/**
 * An interval that lies within a minimum and a maximum.
 */
public interface BoundedInterval extends Interval {

    public double getMinimum();

    public double getMaximum();

    public void addBoundedIntervalListener(BoundedIntervalListener listener);

    public void addWeakBoundedIntervalListener(BoundedIntervalListener listener);

    public void removeBoundedIntervalListener(BoundedIntervalListener listener);

    public void removeBoundedIntervalListeners();

}
