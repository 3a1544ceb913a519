/*
 * Exposes a mutable property as a single selection, where a null property value means nothing is
 * selected. Writes go to the property. The listener added in the constructor turns each property
 * change, made here or elsewhere, into a SingleSelectionEvent on this selection. No state is kept
 * apart from the property, so each query reads its current value. Bulk operations throw
 * UnsupportedOperationException.
 */
package com.daltevex.selection.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.selection.MutableSingleSelection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * PropertySingleSelection allows selection backed by a mutable property.
 *
 */
public class PropertySingleSelection<E> extends AbstractMutableSingleSelection<E> implements MutableSingleSelection<E> {

    private final MutableProperty<E> property;

    public PropertySingleSelection(MutableProperty<E> property) {
        this.property = property;
        // Added once per instance. The event's presence flags are derived from nulls, so a change
        // from null to x reports no previous selection and x as current.
        property.addPropertyListener(new PropertyListener<E>() {
            public void propertyChanged(PropertyEvent<E> event) {
                notifySingleSelectedChanged(new SingleSelectionEvent<E>(PropertySingleSelection.this, event.getOldValue() != null, event.getNewValue() != null, event.getOldValue(), event.getNewValue()));
            }
        });
    }

    public boolean clearSelection() {
        if (isEnabled() && isActive()) {
            // Clears by writing null to the property; the event comes from the property listener,
            // not from this method.
            setSelected(null);
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return getSelected() != null && isEnabled();
    }

    public boolean isSelected(E element) {
        // Reads the property without checking isEnabled, so a disabled selection still answers
        // true for its value; null never matches.
        return property.getValue() != null && property.getValue().equals(element);
    }

    public void setSelected(E element, boolean selected) {
        if (isEnabled()) {
            if (selected) {
                setSelected(element);
            } else {
                if (isSelected(element)) {
                    // Only the current value can be deselected; any other element leaves the
                    // property untouched.
                    setSelected(null);
                }

            }
        }
    }

    public boolean setSelected(Iterable<E> iterable, boolean selected) {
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
        return property.getValue();
    }

    public void setSelected(E element) {
        // Only an identical reference is skipped. An equal but distinct element is still written
        // and notified, through the property listener that the constructor adds.
        if (isEnabled() && getSelected() != element) {
            property.setValue(element);
        }
    }

    public int getSelectedCount() {
        return isActive() ? 1 : 0;
    }

    public Set<E> getSelectedSet() {
        // Uses isActive, so a disabled selection returns the empty set even when the property
        // holds a value.
        if (isActive()) {
            return Collections.singleton(getSelected());
        } else {
            return Collections.emptySet();
        }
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

}
