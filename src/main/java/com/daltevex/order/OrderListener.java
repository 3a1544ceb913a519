/*
 * Receives order changes split by kind: reordering, visibility, additions and removals.
 */
package com.daltevex.order;

public interface OrderListener<E> {

    void orderChanged(OrderEvent<E> event);

    void orderVisibility(OrderEvent<E> event);

    void orderAdded(OrderEvent<E> event);

    void orderRemoved(OrderEvent<E> event);

}
