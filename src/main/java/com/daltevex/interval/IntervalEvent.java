/*
 * Records an interval change as a snapshot of start, end and extent taken before and after it. The
 * old values are fixed when the event is built, before the change, and the new values are added
 * later through the package-private setNewValues, so code outside the package reads them but
 * cannot change them.
 */
package com.daltevex.interval;

public class IntervalEvent {

    private double newStart;
    private double newEnd;
    private double newExtent;

    private final double oldStart;
    private final double oldEnd;
    private final double oldExtent;

    /**
     * Until setNewValues runs, the new values read 0.0.
     */
    public IntervalEvent(double oldStart, double oldEnd, double oldExtent) {
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.oldExtent = oldExtent;
    }

    /* package */
    void setNewValues(double newStart, double newEnd, double newExtent) {
        this.newStart = newStart;
        this.newEnd = newEnd;
        this.newExtent = newExtent;
    }

    public double getNewStart() {
        return newStart;
    }

    public double getNewEnd() {
        return newEnd;
    }

    public double getNewExtent() {
        return newExtent;
    }

    public double getOldStart() {
        return oldStart;
    }

    public double getOldEnd() {
        return oldEnd;
    }

    public double getOldExtent() {
        return oldExtent;
    }

    public String toString() {
        return "IntervalEvent{" +
                "newStart=" + newStart +
                ", newEnd=" + newEnd +
                ", newExtent=" + newExtent +
                ", oldStart=" + oldStart +
                ", oldEnd=" + oldEnd +
                ", oldExtent=" + oldExtent +
                '}';
    }

}
