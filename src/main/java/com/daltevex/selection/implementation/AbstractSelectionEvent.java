/*
 * Splits an event's affected elements by asking the model whether each one is selected, so
 * membership comes from getModel().isSelected rather than from data stored in the event.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.utils.Iterables;

public abstract class AbstractSelectionEvent<E> implements SelectionEvent<E> {
    public AbstractSelectionEvent() {
    }

    public Iterable<E> getSelected() {
        return Iterables.conditional(getAffected(), new Iterables.Condition<E>() {

            public boolean apply(E input) {
                return getModel().isSelected(input);
            }
        });
    }

    public Iterable<E> getUnselected() {
        return Iterables.conditional(getAffected(), new Iterables.Condition<E>() {
            public boolean apply(E input) {
                return !getModel().isSelected(input);
            }
        });
    }

}
