/*
 * Exercises SimpleFilter's locksmith counting: an element stays filtered while any locksmith still
 * holds it, and listeners hear only calls that change what is filtered. The Recorder turns each
 * event into its filtered elements, its unfiltered elements and its locksmith. The whole event
 * sequence can then be compared as one string.
 */
package com.daltevex.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class SimpleFilterTest {
    private static final Object L1 = "L1";
    private static final Object L2 = "L2";

    private static TreeSet<String> sorted(Iterable<String> elements) {
        TreeSet<String> set = new TreeSet<String>();
        for (String element : elements) {
            set.add(element);
        }
        return set;
    }

    /**
     * Records each event as its filtered, then unfiltered elements, and its locksmith.
     */
    private static class Recorder implements FilterListener<String> {
        final List<String> events = new ArrayList<String>();
        /**
         * Keeps the raw events too, so a test can read one again after later changes.
         */
        final List<FilterEvent<String>> received = new ArrayList<FilterEvent<String>>();

        public void filterChanged(FilterEvent<String> event) {
            received.add(event);
            events.add("+" + sorted(event.getFiltered()) + "-" + sorted(event.getUnfiltered()) + event.getLocksmith());
        }
    }

    @Test
    public void elementsStayFilteredUntilEveryLocksmithReleasesThem() {
        SimpleFilter<String> filter = new SimpleFilter<String>();
        Recorder recorder = new Recorder();
        filter.addFilterListener(recorder);

        filter.setFiltered("a", true, L1);
        filter.setFiltered("a", true, L2);
        assertTrue(filter.isFiltered("a", L2));
        assertFalse(filter.isOnlyFiltered("a", L1));
        // L2 still holds a, so it stays filtered; neither this call nor L2's previous one adds an
        // event.
        filter.setFiltered("a", false, L1);
        assertTrue(filter.isFiltered("a"));
        assertTrue(filter.isOnlyFiltered("a", L2));

        // L1 takes a again and b newly, yet the event lists only b, since a was already filtered.
        filter.setFiltered(Arrays.asList("a", "b"), true, L1);
        // L2 filters c and releases a in one call; L1 still holds a, so the event shows only c.
        filter.setFiltered(Arrays.asList("c"), Arrays.asList("a"), L2);
        assertTrue(filter.isOnlyFiltered("a", L1));
        assertEquals(3, filter.getFilteredCount());
        // Clearing L1 drops a and b, which no other locksmith holds, in one event.
        filter.clearFilter(L1);
        assertEquals("[c]", sorted(filter).toString());
        filter.setFiltered(Collections.singleton("c"), false, L2);
        assertFalse(filter.isActive());
        assertEquals("[+[a]-[]L1, +[b]-[]L1, +[c]-[]L2, +[]-[a, b]L1, +[]-[c]L2]", recorder.events.toString());
    }

    @Test
    public void clearFilterWithoutLocksmithReleasesAllAndDisabledFilterIgnoresChanges() {
        SimpleFilter<String> filter = new SimpleFilter<String>();
        Recorder recorder = new Recorder();
        filter.addFilterListener(recorder);
        filter.setFiltered("a", true, L1);
        filter.setFiltered("b", true, L2);
        recorder.events.clear();

        // clearFilter(L1) releases only a; clearFilter() then releases b with a null locksmith in
        // its event.
        filter.clearFilter(L1);
        filter.clearFilter();
        assertFalse(filter.isFiltered("b"));
        filter.setEnabled(false);
        // While disabled, both forms of setFiltered change nothing and send no event.
        filter.setFiltered("x", true, L1);
        filter.setFiltered(Arrays.asList("x"), true, L1);
        assertFalse(filter.isActive());
        assertEquals("[+[]-[a]L1, +[]-[b]null]", recorder.events.toString());
    }

    @Test
    public void eventViewsFollowTheFiltersLaterState() {
        SimpleFilter<String> filter = new SimpleFilter<String>();
        Recorder recorder = new Recorder();
        filter.addFilterListener(recorder);
        filter.setFiltered("a", true, L1);
        FilterEvent<String> event = recorder.received.get(0);
        // The stored event is a live view: after a is released it reports a as unfiltered, no
        // longer as filtered.
        filter.setFiltered("a", false, L1);
        assertEquals("[]", sorted(event.getFiltered()).toString());
        assertEquals("[a]", sorted(event.getUnfiltered()).toString());
    }
}
