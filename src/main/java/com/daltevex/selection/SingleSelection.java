package com.daltevex.selection;

/**
 * A selection of at most one element. Its listeners hear each change before the plain selection
 * listeners do.
 */
public interface SingleSelection<E> extends Selection<E> {

    E getSelected();

    void addSingleSelectionListener(SingleSelectionListener<E> listener);

    void addWeakSingleSelectionListener(SingleSelectionListener<E> listener);

    void removeSingleSelectionListener(SingleSelectionListener<E> listener);
}
