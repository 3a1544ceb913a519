/*
 * Holds at most one selected element, and null itself is a valid selection. A separate flag tells
 * a selected null apart from an empty selection. Changes go through setSelected or clearSelection,
 * which update the value and the flag together and then fire a SingleSelectionEvent through the
 * inherited notifier. The count and the iterator follow the flag, gated by isEnabled, while
 * getSelected returns null both for an empty selection and for a selected null. Bulk operations
 * throw UnsupportedOperationException.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * NullSingleSelection allows selection using a strong reference, where null can be a selected value.
 *
 */
public class NullSingleSelection<E> extends AbstractMutableSingleSelection<E> implements MutableSingleSelection<E> {

    private E selected;
    /**
     * True while selected holds a chosen value, including null; false means nothing is selected,
     * and selected is then null.
     */
    private boolean hasValue;

    /**
     * Even a null argument counts as a selection here, so new NullSingleSelection<E>(null) reports
     * a count of 1 while enabled.
     */
    public NullSingleSelection(E selected) {
        this.selected = selected;
        hasValue = true;
    }

    public NullSingleSelection() {
        hasValue = false;
    }

    public boolean clearSelection() {
        if (isEnabled() && isActive()) {
            // The event reports nothing selected after the change, also when null was selected.
            final E old = selected;
            selected = null;
            hasValue = false;
            notifySingleSelectedChanged(new SingleSelectionEvent<E>(this, true, false, old, null));
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return hasValue && isEnabled();
    }

    public boolean isSelected(E element) {
        // Null matches only when null is the stored value and the flag is set, so isSelected(null)
        // is false on an empty selection.
        return hasValue && ((element == null && selected == null) || (selected != null && selected.equals(element)));
    }

    public void setSelected(E element, boolean selected) {
        if (isEnabled()) {
            if (selected) {
                setSelected(element);
            } else {
                // Deselecting an element other than the current one changes nothing and fires no
                // event.
                if (isSelected(element)) {
                    clearSelection();
                }

            }
        }
    }

    public boolean setSelected(Iterable<E> elements, boolean selected) {
        throw new UnsupportedOperationException();
    }

    public boolean setSelected(boolean selected, E... element) {
        throw new UnsupportedOperationException();
    }

    public void setSelectedElements(E... elements) {
        throw new UnsupportedOperationException();
    }

    public void setSelectedElements(Iterable<E> elements) {
        throw new UnsupportedOperationException();
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E element) {
        // A value equal to the current one, by identity or equals, changes nothing and fires no
        // event while something is selected; from an empty selection any value, null too, is
        // selected.
        if (isEnabled() && (!hasValue
                || selected != element && (selected == null || !selected.equals(element)))) {
            final E old = selected;
            boolean hadValue = this.hasValue;
            selected = element;
            hasValue = true;
            notifySingleSelectedChanged(new SingleSelectionEvent<E>(this, hadValue, hasValue, old, element));
        }
    }

    public int getSelectedCount() {
        return isActive() ? 1 : 0;
    }

    public Set<E> getSelectedSet() {
        // Unlike getSelectedCount, this checks only the flag and not isEnabled, so a selected null
        // gives a set holding just null.
        if (hasValue) {
            return Collections.singleton(selected);
        } else {
            return Collections.emptySet();
        }
    }

    public Iterator<E> iterator() {
        return new Iterator<E>() {

            // Starts consumed when inactive, so a disabled or empty selection yields nothing;
            // otherwise one next call returns the stored value, which may be null.
            boolean consumed = !isActive();

            @Override
            public boolean hasNext() {
                return !consumed;
            }

            @Override
            public E next() {
                consumed = true;
                return getSelected();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public String toString() {
        return "SimpleSingleSelection{" +
                "selected=" + selected +
                '}';
    }

}
