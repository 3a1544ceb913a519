package com.daltevex.order;

import java.util.Comparator;
import java.util.List;

/**
 * A visible order whose items can be moved, added, removed, hidden and shown.
 */
public interface MutableVisibleOrder<E> extends VisibleOrder<E> {

    void moveToFirst(E item);

    void moveToPrevious(E item, boolean revert);

    void moveToNext(E item, boolean revert);

    /**
     * Sets the order of the visible items.
     */
    void setOrder(List<E> order);

    /**
     * Sorts the visible items; hidden items keep their places.
     */
    void sort(Comparator<E> comparator);

    void add(E item);

    void remove(E item);

    void setVisible(E item, boolean visible);

    void show(Iterable<E> items);

    void hide(Iterable<E> items);

    void show(E... items);

    void hide(E... items);
}
