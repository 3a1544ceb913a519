package com.daltevex.filter;

/**
 * Elements that are filtered, each held by one or more locksmiths, with listeners notified of
 * changes. Iterates the filtered elements.
 */
public interface Filter<E> extends Iterable<E> {

    boolean isEnabled();

    /**
     * True when any element is filtered.
     */
    boolean isActive();

    boolean isFiltered(E element);

    /**
     * True when this locksmith is one of those holding the element.
     */
    boolean isFiltered(E element, Object locksmith);

    /**
     * True when this locksmith is the only one holding the element.
     */
    boolean isOnlyFiltered(E element, Object locksmith);

    int getFilteredCount();

    void addFilterListener(FilterListener<E> listener);

    /**
     * Holds the listener only weakly, so the caller must keep it reachable.
     */
    void addWeakFilterListener(FilterListener<E> listener);

    void removeFilterListener(FilterListener<E> listener);

    void removeFilterListeners();
}
