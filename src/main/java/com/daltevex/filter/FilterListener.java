/*
 * Receives each change of a filter's filtered elements as one event.
 */
package com.daltevex.filter;

public interface FilterListener<E> {

    void filterChanged(FilterEvent<E> event);

}
