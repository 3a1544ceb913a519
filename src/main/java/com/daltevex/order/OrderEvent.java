/*
 * Names the order that changed and the items the change concerns. The single-item constructor
 * wraps its item in an immutable one-element list, so listeners always read a list.
 */
package com.daltevex.order;

import java.util.Collections;
import java.util.List;

/**
 * Order event: the items that an order change concerns.
 */
public class OrderEvent<E> {
    private final Order<E> order;
    private final List<E> items;

    public OrderEvent(Order<E> order, E item) {
        this(order, Collections.singletonList(item));
    }

    public OrderEvent(Order<E> order, List<E> items) {
        this.order = order;
        this.items = items;
    }

    public Order<E> getOrder() {
        return order;
    }

    public List<E> getItems() {
        return items;
    }

    @Override
    public String toString() {
        // Leaves the order out and prints only the items.
        return "OrderEvent{" +
                "items=" + items +
                '}';
    }
}
