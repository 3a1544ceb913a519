/*
 * Treats one property of a JavaBean as a single selection: the property's current value is the
 * selected element, and null means nothing is selected. The property is located once by
 * introspection and then read and written by reflection on every call. For beans implementing
 * PropertyChange, events come from the listener registered in the constructor; for other beans,
 * setSelected raises the event itself after writing.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.utils.PropertyChange;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class BeanSingleSelection<E> extends AbstractMutableSingleSelection<E> implements MutableSingleSelection<E> {

    /**
     * Stays null if no property of that name exists; reads then report nothing selected.
     */
    private PropertyDescriptor propertyDescriptor;

    private final Object bean;

    public BeanSingleSelection(Object bean, String propertyName) {
        this.bean = bean;

        // The bean must be non-null, since bean.getClass() is called below; the change listener is
        // registered even when no matching property is found.
        if (bean instanceof PropertyChange) {
            ((PropertyChange) bean).addPropertyChangeListener(propertyName, new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // The presence flags are derived from whether the old and new values are
                    // non-null.
                    notifySingleSelectedChanged(new SingleSelectionEvent(BeanSingleSelection.this, evt.getOldValue() != null, evt.getNewValue() != null, evt.getOldValue(), evt.getNewValue()));
                }
            });
        }

        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (pd.getName().equals(propertyName)) {
                    propertyDescriptor = pd;
                }
            }
        } catch (IntrospectionException e) {
            // The failure is printed and swallowed, so construction succeeds with no property
            // bound.
            e.printStackTrace();
        }

    }

    public boolean clearSelection() {
        if (isEnabled()) {
            // Returns false when the selection is disabled or the property is already null.
            if (getSelected() != null) {
                setSelected(null);
                return true;
            }
        }
        return false;
    }

    public boolean isActive() {
        return getSelected() != null && isEnabled();
    }

    public boolean isSelected(E element) {
        try {
            assert propertyDescriptor != null;
            // Null, that is nothing selected, matches no element.
            final Object value = propertyDescriptor != null ? propertyDescriptor.getReadMethod().invoke(bean) : null;
            return value != null && value.equals(element);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setSelected(E element, boolean isSelected) {
        if (isEnabled()) {
            if (isSelected) {
                setSelected(element);
            } else {
                // Deselecting clears the property only if this element is the current value,
                // compared with equals.
                if (isSelected(element)) {
                    setSelected(null);
                }
            }
        }
    }

    /**
     * A bean property holds one value, so every multi-element call is refused.
     */
    public boolean setSelected(Iterable<E> elements, boolean isSelected) {
        throw new UnsupportedOperationException();
    }

    public boolean setSelected(boolean isSelected, E... elements) {
        throw new UnsupportedOperationException();
    }

    public void setSelectedElements(E... elements) {
        throw new UnsupportedOperationException();
    }

    public void setSelectedElements(Iterable<E> selectedElements) {
        throw new UnsupportedOperationException();
    }

    public E getSelected() {
        if (propertyDescriptor != null) {
            try {
                return (E) propertyDescriptor.getReadMethod().invoke(bean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reflection failures are printed and reported as no selection.
            return null;
        } else {
            return null;
        }
    }

    public void setSelected(E o) {
        // Compared by identity, unlike isSelected: an equal but distinct object is still written.
        // The write needs a property with a write method.
        if (isEnabled() && getSelected() != o) {
            final E old = getSelected();
            try {
                propertyDescriptor.getWriteMethod().invoke(bean, o);
                // A bean that reports its changes has already been forwarded as the one event.
                if (!(bean instanceof PropertyChange)) {
                    notifySingleSelectedChanged(new SingleSelectionEvent<E>(this, old != null, o != null, old, o));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public int getSelectedCount() {
        return isActive() ? 1 : 0;
    }

    public Set<E> getSelectedSet() {
        if (isActive()) {
            return Collections.singleton(getSelected());
        } else {
            return Collections.emptySet();
        }
    }

    public Iterator<E> iterator() {
        return new Iterator<E>() {

            // Decided when the iterator is made; next() reads the property again, so it returns
            // the value current at that call.
            boolean consumed = !isActive();

            public boolean hasNext() {
                return !consumed;
            }

            public E next() {
                consumed = true;
                return getSelected();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

}
