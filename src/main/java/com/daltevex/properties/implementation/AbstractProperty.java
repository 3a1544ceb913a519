/*
 * Holds a property's own listeners and sends each change event to all of them.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.Property;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractProperty<T> implements Property<T> {
    /**
     * Created on the first add; until then, removal and notification do nothing.
     */
    private List<PropertyListener<T>> listeners;

    @Override
    public void addPropertyListener(PropertyListener<T> propertyListener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<PropertyListener<T>>();
        }
        // A listener added twice is notified twice.
        listeners.add(propertyListener);
    }

    @Override
    public void removePropertyListener(PropertyListener<T> propertyListener) {
        if (listeners != null) {
            listeners.remove(propertyListener);
        }
    }

    protected void notifyPropertyChanged(PropertyEvent<T> propertyEvent) {
        if (listeners != null) {
            // Iterates a copy-on-write snapshot, so a listener may remove itself during the loop.
            for (PropertyListener listener : listeners) {
                listener.propertyChanged(propertyEvent);
            }
        }
    }
}
