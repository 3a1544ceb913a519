package com.daltevex.interval;

/**
 * An interval that can be changed; listeners hear each change.
 */
public interface MutableInterval extends Interval {

    public void setStart(double start);

    public void setEnd(double end);

    public void setExtent(double extent);

    /**
     * Sets start and extent in one change.
     */
    public void setValue(double start, double extent);

}
