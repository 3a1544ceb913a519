/*
 * Checks how ClosedInterval setters derive end and extent from each other, how closed endpoints
 * decide contains and overlaps, and which listeners hear changes to the bounds of an
 * AbstractBoundedInterval subclass. Recorders turn each event into a string so that a whole run is
 * compared at once, which checks both the content and the number of events.
 */
package com.daltevex.interval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IntervalTest {

    /**
     * A bounded interval as a caller writes one: a ClosedInterval within fixed bounds.
     */
    private static class Bounded extends AbstractBoundedInterval {
        /**
         * Every interval call delegates here, while the bounds are kept apart, so setMinMax never
         * moves start or extent.
         */
        private final ClosedInterval interval;
        private double minimum;
        private double maximum;

        Bounded(double minimum, double maximum, double start, double extent) {
            this.minimum = minimum;
            this.maximum = maximum;
            interval = new ClosedInterval(start, extent);
        }

        void setMinMax(double minimum, double maximum) {
            // Built before the fields change so that it captures the old bounds; built afterwards,
            // it would report the new bounds as both old and new.
            BoundedIntervalEvent event = new BoundedIntervalEvent(this.minimum, this.maximum, minimum, maximum);
            this.minimum = minimum;
            this.maximum = maximum;
            notifyBoundedIntervalChanged(event);
        }

        public double getMinimum() { return minimum; }
        public double getMaximum() { return maximum; }
        public double getStart() { return interval.getStart(); }
        public double getEnd() { return interval.getEnd(); }
        public double getExtent() { return interval.getExtent(); }
        public boolean contains(double v) { return interval.contains(v); }
        public boolean contains(double v1, double v2) { return interval.contains(v1, v2); }
        public boolean contains(Interval range) { return interval.contains(range); }
        public boolean overlaps(double v1, double v2) { return interval.overlaps(v1, v2); }
        public boolean overlaps(Interval range) { return interval.overlaps(range); }
        public boolean isDegenerate() { return interval.isDegenerate(); }
        public boolean isInverted() { return interval.isInverted(); }
        public void setStart(double start) { interval.setStart(start); }
        public void setEnd(double end) { interval.setEnd(end); }
        public void setExtent(double extent) { interval.setExtent(extent); }
        public void setValue(double start, double extent) { interval.setValue(start, extent); }
    }

    /**
     * Implements both listener kinds so that one list holds either: interval events as old
     * start,end,extent>new start,end,extent, and bounded events as old min,max>new min,max.
     */
    private static class Recorder implements IntervalListener, BoundedIntervalListener {
        final List<String> events = new ArrayList<String>();

        public void intervalChanged(IntervalEvent e) {
            events.add(e.getOldStart() + "," + e.getOldEnd() + "," + e.getOldExtent() + ">"
                    + e.getNewStart() + "," + e.getNewEnd() + "," + e.getNewExtent());
        }

        public void boundedIntervalChanged(BoundedIntervalEvent e) {
            events.add(e.getOldMinimum() + "," + e.getOldMaximum() + ">" + e.getNewMinimum() + "," + e.getNewMaximum());
        }
    }

    @Test
    public void settersKeepEndAtStartPlusExtentAndNotifyOldAndNewValues() {
        // Start 2 and extent 8 give end 10. setStart(4) keeps end 10, so extent becomes 6;
        // setEnd(12) keeps start, so extent becomes 8; setExtent(2) moves end to 6.
        ClosedInterval interval = new ClosedInterval(2, 8);
        Recorder recorder = new Recorder();
        interval.addIntervalListener(recorder);
        interval.setStart(4);
        interval.setEnd(12);
        interval.setExtent(2);
        interval.setValue(0, 5);
        // An unchanged value fires nothing, and setStart(1) after removal goes unheard, so exactly
        // four entries are expected.
        interval.setValue(0, 5);
        interval.removeIntervalListener(recorder);
        interval.setStart(1);
        assertEquals("[2.0,10.0,8.0>4.0,10.0,6.0, 4.0,10.0,6.0>4.0,12.0,8.0, 4.0,12.0,8.0>4.0,6.0,2.0, "
                + "4.0,6.0,2.0>0.0,5.0,5.0]", recorder.events.toString());
    }

    @Test
    public void containsAndOverlapsShareValuesOnlyWithinTheRange() {
        // Covers 2 to 3 with both ends included, so overlaps(3, 4) touches at 3 and counts, while
        // contains of 2 to 4 fails at 4.
        ClosedInterval interval = new ClosedInterval(2, 1);
        assertTrue(interval.contains(2, 3));
        assertFalse(interval.contains(new ClosedInterval(2, 2)));
        assertTrue(interval.overlaps(0, 10));
        assertTrue(interval.overlaps(new ClosedInterval(0, 10)));
        assertTrue(interval.overlaps(3, 4));
        assertFalse(interval.overlaps(4, 5));
        assertFalse(interval.isDegenerate());

        // End 3 lies before start 5. This inverted interval contains nothing and overlaps nothing,
        // not even 4, which lies between its ends; zero extent counts as degenerate.
        ClosedInterval inverted = new ClosedInterval(5, -2);
        assertTrue(inverted.isInverted());
        assertFalse(inverted.contains(4));
        assertFalse(inverted.overlaps(0, 10));
        assertTrue(new ClosedInterval(1, 0).isDegenerate());
    }

    @Test
    public void boundedListenersAreAddedAndRemovedAlsoWhenWeak() {
        // The interval 0 to 10 fills bounds 0 to 10; raising the maximum to 20 leaves it short, so
        // isFullRange turns false.
        Bounded bounded = new Bounded(0, 10, 0, 10);
        assertTrue(bounded.isFullRange());
        Recorder strong = new Recorder();
        Recorder weak = new Recorder();
        bounded.addBoundedIntervalListener(strong);
        bounded.addWeakBoundedIntervalListener(weak);
        bounded.setMinMax(0, 20);
        assertFalse(bounded.isFullRange());
        // The plain remove method also drops a listener added as weak, so only the strong one
        // hears 0,20>5,20, and the last change reaches neither.
        bounded.removeBoundedIntervalListener(weak);
        bounded.setMinMax(5, 20);
        bounded.removeBoundedIntervalListeners();
        bounded.setMinMax(0, 1);
        assertEquals("[0.0,10.0>0.0,20.0, 0.0,20.0>5.0,20.0]", strong.events.toString());
        assertEquals("[0.0,10.0>0.0,20.0]", weak.events.toString());
    }
}
