package com.daltevex.order;

/**
 * An order of which only the visible items are seen through {@link Order}; the "all" methods see
 * every item, hidden ones included.
 */
public interface VisibleOrder<E> extends Order<E> {

    int sizeAll();

    E getAll(int index);

    Iterable<E> iterableAll();

    boolean isVisible(E item);
}
