/*
 * Models a range of doubles as start, end and extent, keeping end equal to start plus extent after
 * every update. Each setter records the old values in an IntervalEvent, applies the change, adds
 * the new values and passes the event to notifyIntervalChanged, and it does so only when a value
 * actually changed. A negative extent makes the interval inverted, and then its containment and
 * overlap tests report false.
 */
package com.daltevex.interval;

/**
 * A range defined by a start and an end.
 *
 */
public class ClosedInterval extends AbstractMutableInterval {

    private double start;
    private double end;
    private double extent;

    /**
     * For example, start 2 and extent 3 give end 5.
     */
    public ClosedInterval(double start, double extent) {
        this.start = start;
        this.extent = extent;
        this.end = this.start + this.extent;
    }

    public void setStart(double start) {
        // NaN never equals itself, so setting NaN always fires an event.
        if (this.start != start) {
            IntervalEvent event = new IntervalEvent(this.start, this.end, this.extent);
            this.start = start;
            // End stays fixed: with start 2 and end 5, setStart(4) gives extent 1, and setStart(7)
            // gives extent -2, an inverted interval.
            this.extent = end - this.start;
            event.setNewValues(this.start, this.end, this.extent);
            notifyIntervalChanged(event);
        }
    }

    public void setEnd(double end) {
        if (this.end != end) {
            IntervalEvent event = new IntervalEvent(this.start, this.end, this.extent);
            this.end = end;
            // Start stays fixed: with start 2, setEnd(8) gives extent 6.
            this.extent = this.end - start;
            event.setNewValues(this.start, this.end, this.extent);
            notifyIntervalChanged(event);
        }
    }

    public void setExtent(double extent) {
        if (this.extent != extent) {
            IntervalEvent event = new IntervalEvent(this.start, this.end, this.extent);
            this.extent = extent;
            // Start stays fixed and end moves: start 2 with extent 4 gives end 6.
            this.end = start + extent;
            event.setNewValues(this.start, this.end, this.extent);
            notifyIntervalChanged(event);
        }
    }


    public void setValue(double start, double extent) {
        // Both values change under one event, so listeners never see a state with just one of them
        // updated.
        if (this.start != start || this.extent != extent) {
            IntervalEvent event = new IntervalEvent(this.start, this.end, this.extent);
            this.start = start;
            this.extent = extent;
            this.end = this.start + extent;
            event.setNewValues(this.start, this.end, this.extent);
            notifyIntervalChanged(event);
        }
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public double getExtent() {
        return extent;
    }

    public boolean contains(double v) {
        // When end is below start no value can pass both tests, so an inverted interval contains
        // nothing; a degenerate one contains only its start.
        return start <= v && end >= v;
    }

    public boolean contains(double v1, double v2) {
        return contains(v1) && contains(v2);
    }

    public boolean contains(Interval interval) {
        // Testing both ends is enough, because the values between them lie between start and end
        // as well.
        return contains(interval.getStart()) && contains(interval.getEnd());
    }

    /**
     * Example: this interval spanning 2 to 5 with v1 0 and v2 10 contains neither value, but 0 <=
     * 2 <= 10, so the result is true; v1 and v2 may be given in either order.
     */
    public boolean overlaps(double v1, double v2) {
        // True when the ranges share a value: v1 or v2 lies within this interval, or the range
        // from v1 to v2 encloses it.
        return contains(v1) || contains(v2)
                || (!isInverted() && Math.min(v1, v2) <= start && start <= Math.max(v1, v2));
    }

    public boolean overlaps(Interval interval) {
        return overlaps(interval.getStart(), interval.getEnd());
    }

    public boolean isInverted() {
        return end < start;
    }

    public boolean isDegenerate() {
        // Exact zero test, so an extent of 1e-12 is not degenerate.
        return extent == 0;
    }

    @Override
    public String toString() {
        return "ClosedInterval{" +
                "start=" + start +
                ", end=" + end +
                ", extent=" + extent +
                '}';
    }
}
