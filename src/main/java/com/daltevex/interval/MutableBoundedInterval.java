package com.daltevex.interval;

public interface MutableBoundedInterval extends BoundedInterval, MutableInterval {

    /**
     * Updates the lowest possible value.
     *
     * @param min value for the minimum
     */
    void setMinimum(double min);

    /**
     * Updates the maximum value.
     *
     * @param max value for the maximum
     */
    void setMaximum(double max);

    void setMinimumExtent(double min);

    void setMaximumExtent(double max);

    /**
     * Sets both value bounds in one call.
     */
    void setMinMax(double min, double max);

    /**
     * Also sets the lower and upper extent limits.
     */
    void setMinMax(double min, double max, double minExt, double maxExt);

    void reset();
}
