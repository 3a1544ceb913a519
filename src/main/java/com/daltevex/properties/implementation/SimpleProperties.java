/*
 * Stores one mutable property per string name in a hash map and re-fires every change of a stored
 * property as a named change of the whole set. A second map keeps the forwarding listener attached
 * to each property, so replaceProperty can detach it before attaching a new one to the
 * replacement.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import java.util.HashMap;
import java.util.Map;

public class SimpleProperties extends AbstractProperties<String> implements MutableProperties<String> {
    private final Map<String, MutableProperty> properties = new HashMap<String, MutableProperty>();
    private final Map<String, PropertyListener> listeners = new HashMap<String, PropertyListener>();

    @Override
    public <T> MutableProperty<T> addProperty(String name, T value) {
        // Duplicate names are caught only with assertions on; otherwise the entry is overwritten
        // and the earlier property keeps forwarding its changes under this name.
        assert !properties.containsKey(name) : "Property " + name + " already exists";
        final MutableProperty<T> property = SimpleProperty.newInstance(value);
        properties.put(name, property);

        // Forwarding the event as a property for the given name changed
        final NamedPropertyListener namedPropertyListener = new NamedPropertyListener(name);
        property.addPropertyListener(namedPropertyListener);
        listeners.put(name, namedPropertyListener);

        return property;
    }


    @Override
    public <T> MutableProperty<T> replaceProperty(String name, MutableProperty<T> newValue) {
        assert properties.containsKey(name);
        final MutableProperty oldProperty = properties.get(name);
        // Read before detaching so the one event can carry the old value; later changes to the old
        // property no longer reach set listeners.
        final Object oldValue = oldProperty.getValue();
        oldProperty.removePropertyListener(listeners.get(name));

        properties.put(name, newValue);

        // Forwarding the event as a property for the given name changed
        final NamedPropertyListener namedPropertyListener = new NamedPropertyListener(name);
        newValue.addPropertyListener(namedPropertyListener);
        listeners.put(name, namedPropertyListener);

        // Fires even if both values are equal.
        notifyPropertyChanged(name, new PropertyEvent(oldValue, newValue.getValue()));

        return newValue;
    }

    @Override
    public Object getValue(String name) {
        // An unknown name gives null from the map and so a NullPointerException, both here and in
        // setValue.
        return properties.get(name).getValue();
    }

    @Override
    public void setValue(String name, Object value) {
        properties.get(name).setValue(value);
    }

    @Override
    public MutableProperty getProperty(String name) {
        return properties.get(name);
    }

    private class NamedPropertyListener implements PropertyListener {
        private final String name;

        private NamedPropertyListener(String name) {
            this.name = name;
        }

        @Override
        public void propertyChanged(PropertyEvent event) {
            notifyPropertyChanged(name, event);
        }
    }


}
