/*
 * Holds at most one selected element in a plain field, with null meaning nothing is selected.
 * Changes run through setSelected(E), which skips equal values and fires a SingleSelectionEvent
 * whose presence flags come from null checks. clearSelection and deselection call it with null.
 * Bulk operations throw UnsupportedOperationException.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * SimpleSingleSelection allows selection using a strong reference.
 *
 */
public class SimpleSingleSelection<E> extends AbstractMutableSingleSelection<E> implements MutableSingleSelection<E> {

    private E selected;

    /**
     * A null argument gives an empty selection.
     */
    public SimpleSingleSelection(E selected) {
        this.selected = selected;
    }

    public SimpleSingleSelection() {
    }

    public boolean clearSelection() {
        if (isEnabled() && isActive()) {
            // Delegating means the cleared state is announced through the same event path, with
            // the current flag false.
            setSelected(null);
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return selected != null && isEnabled();
    }

    public boolean isSelected(E element) {
        // Any element compares false while nothing is selected, including null.
        return selected != null && selected.equals(element);
    }

    public void setSelected(E element, boolean selected) {
        if (isEnabled()) {
            if (selected) {
                setSelected(element);
            } else {
                if (isSelected(element)) {
                    setSelected(null);
                }

            }
        }
    }

    @Override
    public boolean setSelected(Iterable<E> iterable, boolean selected) {
        throw new UnsupportedOperationException();
    }

    public boolean setSelected(Set<E> elements, boolean selected) {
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
        if (isEnabled()
                && selected != element && (selected == null || !selected.equals(element))) {
            final E old = selected;
            boolean hadValue = selected != null;
            selected = element;

            // The presence flags follow nullness, so moving from x to null reports x as previous
            // and nothing as current.
            notifySingleSelectedChanged(new SingleSelectionEvent<E>(this, hadValue, element != null, old, element));
        }
    }

    public int getSelectedCount() {
        return isActive() ? 1 : 0;
    }

    public Set<E> getSelectedSet() {
        // Checks only the field, not isEnabled, unlike getSelectedCount.
        if (selected != null) return Collections.singleton(selected);
        else return Collections.emptySet();
    }

    public Iterator<E> iterator() {
        return new Iterator<E>() {

            // it's only active, if the selection is not null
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
