package com.daltevex.order;

/**
 * Items in an order, with listeners notified of changes.
 */
public interface Order<E> extends Iterable<E> {

    E get(int index);

    int size();

    int indexOf(E item);

    /**
     * The item before the given one, or null.
     */
    E previous(E item);

    /**
     * The item after the given one, or null.
     */
    E next(E item);

    void addOrderListener(OrderListener<E> listener);

    /**
     * Holds the listener only weakly, so the caller must keep it reachable.
     */
    void addWeakOrderListener(OrderListener<E> listener);

    void removeOrderListener(OrderListener<E> listener);
}
