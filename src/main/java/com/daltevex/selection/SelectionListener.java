/*
 * Receives each change of a selection as an event naming the affected elements.
 */
package com.daltevex.selection;

public interface SelectionListener<E> {

    void selectionChanged(SelectionEvent<E> event);

}
