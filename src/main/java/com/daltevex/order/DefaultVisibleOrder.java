/*
 * Keeps items in two copy-on-write lists: allItems holds every item in its full order, and items
 * holds the visible ones as a subsequence in the same relative order. Index, size, iteration and
 * neighbour queries read the visible list, while the All methods read the full list. Moves and
 * reorders rewrite both lists together. Hiding and showing touch only the visible list and put
 * items back by their place in allItems, while add and remove change both lists. Each change fires
 * its event through the inherited notify methods.
 */
package com.daltevex.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link VisibleOrder} implementation as a collection of items. This implementation supports
 * mutable order.
 *
 * @param <E> Item type.
 */
public class DefaultVisibleOrder<E> extends AbstractOrder<E> implements MutableVisibleOrder<E> {
    private final List<E> allItems = new CopyOnWriteArrayList<E>();
    private final List<E> items = new CopyOnWriteArrayList<E>();

    /**
     * Every given item starts visible, in argument order.
     */
    public DefaultVisibleOrder(E... items) {
        for (E item : items) {
            assert item != null;
            allItems.add(item);
            this.items.add(item);
        }
    }

    public E get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public int indexOf(E item) {
        return items.indexOf(item);
    }

    public E previous(E item) {
        final int index = items.indexOf(item);
        return index > 0 ? items.get(index - 1) : null;
    }

    /**
     * Returns null for the last visible item and for an item that is not visible.
     */
    public E next(E item) {
        final int index = items.indexOf(item);
        return index >= 0 && index < items.size() - 1 ? items.get(index + 1) : null;
    }

    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int sizeAll() {
        return allItems.size();
    }

    @Override
    public E getAll(int index) {
        return allItems.get(index);
    }

    public Iterable<E> iterableAll() {
        return allItems;
    }

    public void moveToFirst(E item) {
        // indexOf is -1 for a hidden or absent item, so the loop does nothing then; otherwise each
        // step moves the item up one slot and fires its own change event.
        while (indexOf(item) > 0) {
            moveToPrevious(item, false);
        }
    }

    public void moveToPrevious(E item, boolean revert) {
        // A hidden item and the first visible item are left in place; revert is checked only once
        // a move will happen, so it throws only for a movable item.
        if (items.contains(item)) {
            final int index = indexOf(item);
            if (index > 0) {
                if (revert) throw new UnsupportedOperationException();

                // The item swaps with its visible neighbour in both lists, so allItems keeps the
                // visible items in their visible order.
                int indexAll = allItems.indexOf(item);
                // Example: all A,B,C with B hidden and visible A,C; moving C up swaps slots 0 and
                // 2 of allItems to give C,B,A and visible C,A, while hidden B keeps slot 1.
                swap(allItems, allItems.indexOf(items.get(index - 1)), indexAll);
                swap(items, index - 1, index);
                notifyOrderChanged(null);
            }
        }
    }

    public void moveToNext(E item, boolean revert) {
        // Mirrors moveToPrevious: the last visible item stays put, and any other visible item
        // trades places with its next visible neighbour in both lists.
        if (items.contains(item)) {
            final int index = indexOf(item);
            if (index < items.size() - 1) {
                if (revert) throw new UnsupportedOperationException();

                int indexAll = allItems.indexOf(item);
                swap(allItems, allItems.indexOf(items.get(index + 1)), indexAll);
                swap(items, index + 1, index);
                notifyOrderChanged(null);
            }
        }
    }

    /**
     * Expects order to hold exactly the current visible items, in their new order.
     */
    public void setOrder(List<E> order) {
        // Updating visible
        for (int i = 0; i < order.size(); i++) {
            items.set(i, order.get(i));
        }

        // Updating all
        for (int i = 0, j = 0; i < allItems.size(); i++) {
            final E item = allItems.get(i);
            if (isVisible(item)) {
                allItems.set(i, order.get(j));
                j++;
            }
        }

        notifyOrderChanged(null);
    }

    /**
     * Sorts the visible items and applies them through setOrder, so hidden items keep their slots
     * and one change event fires.
     */
    public void sort(Comparator<E> comparator) {
        final List<E> sorted = new ArrayList<E>(items);
        Collections.sort(sorted, comparator);
        setOrder(sorted);
    }

    @Override
    public void add(E item) {
        assert item != null;
        // The check looks only at the visible list and runs only with assertions on; the item goes
        // to the end of both lists.
        assert !items.contains(item) : item + " is already present";
        items.add(item);
        allItems.add(item);
        notifyOrderAdded(new OrderEvent<E>(this, item));
    }

    @Override
    public void remove(E item) {
        assert items.contains(item) : item + " is not present";
        items.remove(item);
        allItems.remove(item);
        notifyOrderRemoved(new OrderEvent<E>(this, item));
    }

    @Override
    public void setVisible(E item, boolean visible) {
        // Only the visible list changes. The item's slot in allItems decides where it reappears:
        // right after the nearest earlier visible item, or at the front when there is none. No
        // event fires when the state does not change.
        if (visible) {
            if (!items.contains(item)) {
                final E previousItem = findPreviousVisible(item);
                if (previousItem != null) {
                    items.add(items.indexOf(previousItem) + 1, item);
                } else {
                    items.add(0, item);
                }

                notifyOrderVisibility(new OrderEvent<E>(this, item));
            }
        } else {
            if (items.contains(item)) {
                items.remove(item);
                notifyOrderVisibility(new OrderEvent<E>(this, item));
            }
        }
    }

    @Override
    public void show(Iterable<E> items) {
        // Items are inserted one at a time, so each later one sees the earlier ones as visible.
        // Example: all A,B,C with only A visible; showing C and then B puts C after A, then B
        // after A, giving A,B,C. One event carries every item that changed, and none fires if
        // nothing did.
        List<E> changedItems = new ArrayList<E>();
        for (E item : items) {
            if (!this.items.contains(item)) {
                final E previousItem = findPreviousVisible(item);
                if (previousItem != null) {
                    this.items.add(this.items.indexOf(previousItem) + 1, item);
                } else {
                    this.items.add(0, item);
                }

                changedItems.add(item);
            }
        }
        if (changedItems.size() > 0) {
            notifyOrderVisibility(new OrderEvent<E>(this, changedItems));
        }
    }

    @Override
    public void hide(Iterable<E> items) {
        // Items that are already hidden are skipped; the single event lists only those actually
        // hidden.
        List<E> changedItems = new ArrayList<E>();
        for (E item : items) {
            if (this.items.contains(item)) {
                this.items.remove(item);
                changedItems.add(item);
            }
        }
        if (changedItems.size() > 0) {
            notifyOrderVisibility(new OrderEvent<E>(this, changedItems));
        }
    }

    @Override
    public void show(E... items) {
        List<E> changedItems = new ArrayList<E>();
        for (E item : items) {
            if (!this.items.contains(item)) {
                final E previousItem = findPreviousVisible(item);
                if (previousItem != null) {
                    this.items.add(this.items.indexOf(previousItem) + 1, item);
                } else {
                    this.items.add(0, item);
                }

                changedItems.add(item);
            }
        }
        if (changedItems.size() > 0) {
            notifyOrderVisibility(new OrderEvent<E>(this, changedItems));
        }
    }

    @Override
    public void hide(E... items) {
        List<E> changedItems = new ArrayList<E>();
        for (E item : items) {
            if (this.items.contains(item)) {
                this.items.remove(item);
                changedItems.add(item);
            }
        }
        if (changedItems.size() > 0) {
            notifyOrderVisibility(new OrderEvent<E>(this, changedItems));
        }
    }

    @Override
    public boolean isVisible(E item) {
        return items.contains(item);
    }

    private E findPreviousVisible(E item) {
        // Scans allItems backwards from just before the item; an item at slot 0 or not in allItems
        // gives null.
        for (int i = allItems.indexOf(item) - 1; i >= 0; i--) {
            final E previous = allItems.get(i);
            if (isVisible(previous)) return previous;
        }
        return null;
    }

    private void swap(List<E> list, int index1, int index2) {
        E item = list.get(index1);
        list.set(index1, list.get(index2));
        list.set(index2, item);
    }

    public String toString() {
        String visibleString = "";
        boolean first = true;
        for (E item : items) {
            if (!first) visibleString += ",";
            else first = false;
            visibleString += item.toString();
        }

        String allString = "";
        first = true;
        for (E item : allItems) {
            if (!first) allString += ",";
            else first = false;
            allString += item.toString();
        }
        return "DefaultVisibleOrder{" +
                "visible=" + visibleString + "," +
                "all=" + allString + "}";
    }

    /**
     * Demo trace: A,B,C,D; moving B down gives A,C,B,D and moving A down gives C,A,B,D. Hiding A
     * leaves visible C,B,D, and showing it again finds C as the previous visible item, which
     * restores C,A,B,D.
     */
    public static void main(String[] args) {
        MutableVisibleOrder<String> order = new DefaultVisibleOrder<String>("A", "B", "C", "D");
        System.out.println(order);

        order.moveToNext("B", false);
        System.out.println(order + ": Moving down B");

        order.moveToNext("A", false);
        System.out.println(order + ": Moving down A");

        order.setVisible("A", false);
        System.out.println(order + ": Hiding A");

        order.setVisible("A", true);
        System.out.println(order + ": Making A visible");
    }
}
