package com.daltevex.selection;

/**
 * Selection event: the elements whose selection state changed.
 */
public interface SelectionEvent<E> {

    /**
     * The selection whose change this event reports.
     */
    Selection<E> getModel();

    boolean isAffected(E element);

    Iterable<E> getAffected();

    /**
     * Iterates the affected elements that are selected in the model.
     */
    Iterable<E> getSelected();

    /**
     * Iterates the affected elements that are not selected in the model.
     */
    Iterable<E> getUnselected();
}
