/*
 * Immutable record of one change to a bounded interval's bounds, handed to
 * BoundedIntervalListener. It carries both the old and the new minimum and maximum, so a listener
 * can tell which bound moved without asking the interval again.
 */
package com.daltevex.interval;

/**
 * The bounds of a bounded interval before and after one change.
 */
public class BoundedIntervalEvent {

    private final double oldMinimum;
    private final double oldMaximum;
    private final double newMinimum;
    private final double newMaximum;

    public BoundedIntervalEvent(double oldMinimum, double oldMaximum, double newMinimum, double newMaximum) {
        this.oldMinimum = oldMinimum;
        this.oldMaximum = oldMaximum;
        this.newMinimum = newMinimum;
        this.newMaximum = newMaximum;
    }

    public double getOldMinimum() {
        return oldMinimum;
    }

    public double getOldMaximum() {
        return oldMaximum;
    }

    public double getNewMinimum() {
        return newMinimum;
    }

    public double getNewMaximum() {
        return newMaximum;
    }

    public String toString() {
        // Prints the new bounds before the old ones, the reverse of the constructor's argument
        // order.
        return "BoundedIntervalEvent{" +
                "newMinimum=" + newMinimum +
                ", newMaximum=" + newMaximum +
                ", oldMinimum=" + oldMinimum +
                ", oldMaximum=" + oldMaximum +
                '}';
    }

}
