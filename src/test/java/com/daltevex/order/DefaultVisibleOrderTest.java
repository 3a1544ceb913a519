/*
 * Checks DefaultVisibleOrder, which keeps every item in sequence while iteration, size, next and
 * previous see only the visible ones. Moves swap an item with its visible neighbour and leave
 * hidden items in their slots, hiding and showing keep an item's position, and sort fills only the
 * visible slots. Each test compares the resulting order strings with the events a Recorder
 * collected.
 */
package com.daltevex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DefaultVisibleOrderTest {

    /**
     * Records each event as its kind and, where the event has them, its items.
     */
    private static class Recorder implements OrderListener<String> {
        /**
         * Reordering events are logged without items, so only their count is checked; visibility,
         * add and remove events carry their items in argument order.
         */
        final List<String> events = new ArrayList<String>();

        public void orderChanged(OrderEvent<String> event) {
            events.add("changed");
        }

        public void orderVisibility(OrderEvent<String> event) {
            events.add("visibility" + event.getItems());
        }

        public void orderAdded(OrderEvent<String> event) {
            events.add("added" + event.getItems());
        }

        public void orderRemoved(OrderEvent<String> event) {
            events.add("removed" + event.getItems());
        }
    }

    private static String join(Iterable<String> items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            // A separator goes in only once something has been appended, so A and B join as A,B.
            builder.append(builder.length() > 0 ? "," : "").append(item);
        }
        return builder.toString();
    }

    @Test
    public void movesSetsAddsAndRemovesWithEvents() {
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "B", "C", "D");
        Recorder recorder = new Recorder();
        order.addOrderListener(recorder);

        order.moveToFirst("C");
        assertEquals("C,A,B,D", join(order));
        // Each move swaps with a neighbour: A trades with B, giving C,B,A,D, then D trades with A,
        // giving C,B,D,A.
        order.moveToNext("A", false);
        order.moveToPrevious("D", false);
        assertEquals("C,B,D,A", join(order));
        order.setOrder(Arrays.asList("A", "B", "C", "D"));
        assertEquals("A,B,C,D", join(order.iterableAll()));
        order.add("E");
        order.remove("B");
        assertEquals("A,C,D,E", join(order));
        // The four reordering calls above yield five change events; add appends E at the end, and
        // remove reports B.
        assertEquals("[changed, changed, changed, changed, changed, added[E], removed[B]]", recorder.events.toString());

        order.removeOrderListener(recorder);
        order.moveToFirst("E");
        assertEquals(7, recorder.events.size());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void revertThrowsOnlyWhenAMoveWouldHappen() {
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "B");
        // At the ends nothing moves, so the first two calls pass; only the third, which would swap
        // A and B, throws.
        order.moveToPrevious("A", true);
        order.moveToNext("B", true);
        order.moveToNext("A", true);
    }

    @Test
    public void hiddenItemsShowAgainAfterTheirNearestVisiblePredecessor() {
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "B", "C", "D");
        Recorder recorder = new Recorder();
        order.addOrderListener(recorder);

        order.setVisible("B", false);
        order.hide("C", "D");
        // Iteration and size cover visible items only, while iterableAll, sizeAll and getAll index
        // all four.
        assertEquals("A", join(order));
        assertEquals("A,B,C,D", join(order.iterableAll()));
        assertEquals(1, order.size());
        assertEquals(4, order.sizeAll());
        assertEquals("C", order.getAll(2));
        assertFalse(order.isVisible("B"));

        order.show(Arrays.asList("D", "B"));
        assertEquals("A,B,D", join(order));
        // The repeated call fires nothing, and hiding the absent Z reports only A.
        order.setVisible("C", true);
        order.setVisible("C", true);
        order.hide(Arrays.asList("A", "Z"));
        order.show("A");
        assertEquals("A,B,C,D", join(order));
        assertEquals("[visibility[B], visibility[C, D], visibility[D, B], visibility[C], visibility[A], visibility[A]]",
                recorder.events.toString());
    }

    @Test
    public void nextAndPreviousOfAHiddenItemAreNull() {
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "H", "B", "C");
        order.setVisible("H", false);
        // A hidden item has no neighbours and the last visible item has no next, while next from A
        // skips the hidden H.
        assertNull(order.next("H"));
        assertNull(order.previous("H"));
        assertNull(order.next("C"));
        assertEquals("B", order.next("A"));
    }

    @Test
    public void movesTradePlacesWithTheVisibleNeighbourInAllItems() {
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "H", "B", "C");
        order.setVisible("H", false);
        // B trades with the visible A while the hidden H keeps its slot, giving B,H,A,C; hiding
        // and then showing B again leaves it first.
        order.moveToPrevious("B", false);
        assertEquals("B,A,C", join(order));
        assertEquals("B,H,A,C", join(order.iterableAll()));
        order.setVisible("B", false);
        order.setVisible("B", true);
        assertEquals("B,A,C", join(order));

        order.moveToNext("B", false);
        assertEquals("A,B,C", join(order));
        assertEquals("A,H,B,C", join(order.iterableAll()));
    }

    @Test
    public void sortOrdersTheVisibleItemsAndKeepsHiddenSlots() {
        // The hidden H keeps index 1, and the visible c, b and a are sorted case-insensitively
        // into slots 0, 2 and 3, with a single change event.
        DefaultVisibleOrder<String> order = new DefaultVisibleOrder<String>("c", "H", "b", "a");
        order.setVisible("H", false);
        Recorder recorder = new Recorder();
        order.addOrderListener(recorder);
        order.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals("a,b,c", join(order));
        assertEquals("a,H,b,c", join(order.iterableAll()));
        assertEquals("[changed]", recorder.events.toString());
    }
}
