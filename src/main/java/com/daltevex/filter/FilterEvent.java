package com.daltevex.filter;

import java.util.Set;

/**
 * Filter event.
 *
 * 
 */
public interface FilterEvent<E> {
    /**
     * The filter whose change this event reports.
     */
    Filter<E> getModel();

    boolean isAffected(E element);

    Set<E> getAffected();

    /**
     * Null when the change came from SimpleFilter.clearFilter() with no locksmith.
     */
    Object getLocksmith();

    /**
     * Iterates the affected elements of this event that are filtered in the model.
     *
     * @return Affected elements that are filtered
     */
    Iterable<E> getFiltered();

    /**
     * Iterates the affected elements of this event that are not filtered in the model.
     *
     * @return Affected elements that are unfiltered
     */
    Iterable<E> getUnfiltered();
}
