/*
 * Adds the writes to a Filter: marking elements filtered or released for a locksmith, singly or in
 * bulk, clearing, and enabling.
 */
package com.daltevex.filter;

/**
 * Mutable filter.
 *
 * 
 */
public interface MutableFilter<E> extends Filter<E> {
    void setFiltered(E element, boolean filtered, Object locksmith);

    void setFiltered(Iterable<E> data, boolean filtered, Object locksmith);

    void setFiltered(Iterable<E> included, Iterable<E> excluded, Object locksmith);

    void clearFilter();

    void clearFilter(Object locksmith);

    void setEnabled(boolean enabled);
}
