/*
 * Stores one mutable property per enum constant and re-fires every change of a stored property as
 * a keyed change of the whole set. For each key it also keeps the forwarding listener attached to
 * the property, so replacing a property can detach the old forwarder before attaching a new one.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import java.util.EnumMap;
import java.util.Map;

public class EnumProperties<K extends Enum<K>> extends AbstractProperties<K> implements MutableProperties<K> {
    private final Map<K, MutableProperty> properties;
    private final Map<K, PropertyListener> listeners;

    public EnumProperties(Class<K> clazz) {
        properties = new EnumMap<K, MutableProperty>(clazz);
        listeners = new EnumMap<K, PropertyListener>(clazz);
    }

    @Override
    public <T> MutableProperty<T> addProperty(K key, T value) {
        // Duplicate keys are caught only with assertions on; otherwise the map entry is
        // overwritten and the earlier property keeps forwarding its changes under this key.
        assert !properties.containsKey(key) : "Property " + key + " already exists";
        final MutableProperty<T> property = SimpleProperty.newInstance(value);
        properties.put(key, property);

        // Forwarding the event as a property for the given key changed
        final NamedPropertyListener namedPropertyListener = new NamedPropertyListener(key);
        property.addPropertyListener(namedPropertyListener);
        listeners.put(key, namedPropertyListener);

        return property;
    }


    @Override
    public <T> MutableProperty<T> replaceProperty(K key, MutableProperty<T> newValue) {
        assert properties.containsKey(key);
        final MutableProperty oldProperty = properties.get(key);
        // The old value is read before the swap so the single event can report it; later changes
        // to the old property no longer reach set listeners.
        final Object oldValue = oldProperty.getValue();
        oldProperty.removePropertyListener(listeners.get(key));

        properties.put(key, newValue);

        // Forwarding the event as a property for the given key changed
        final NamedPropertyListener namedPropertyListener = new NamedPropertyListener(key);
        newValue.addPropertyListener(namedPropertyListener);
        listeners.put(key, namedPropertyListener);

        // Fires even when the old and new values are the same.
        notifyPropertyChanged(key, new PropertyEvent(oldValue, newValue.getValue()));

        return newValue;
    }

    @Override
    public Object getValue(K key) {
        // A key that was never added maps to null, so this throws NullPointerException; setValue
        // behaves the same way.
        return properties.get(key).getValue();
    }

    @Override
    public void setValue(K key, Object value) {
        properties.get(key).setValue(value);
    }

    @Override
    public MutableProperty getProperty(K key) {
        return properties.get(key);
    }

    private class NamedPropertyListener implements PropertyListener {
        private final K key;

        private NamedPropertyListener(K key) {
            this.key = key;
        }

        @Override
        public void propertyChanged(PropertyEvent event) {
            notifyPropertyChanged(key, event);
        }
    }


}
