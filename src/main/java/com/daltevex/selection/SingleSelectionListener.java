/*
 * Receives single-selection changes before the plain selection listeners hear them.
 */
package com.daltevex.selection;

import com.daltevex.selection.implementation.SingleSelectionEvent;

public interface SingleSelectionListener<E> {

    void selectionChanged(SingleSelectionEvent<E> event);

}
