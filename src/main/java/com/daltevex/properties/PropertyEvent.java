/*
 * Immutable pair of a property's value before and after one change, handed to
 * PropertyListener.propertyChanged; nothing here checks either value, so both may be null.
 */
package com.daltevex.properties;

/**
 * The value of a property before and after one change.
 */
public class PropertyEvent<T> {
    private final T oldValue;
    private final T newValue;

    public PropertyEvent(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public T getOldValue() {
        return oldValue;
    }

    public T getNewValue() {
        return newValue;
    }

    @Override
    public String toString() {
        return "PropertyEvent{" +
                "oldValue=" + oldValue +
                ", newValue=" + newValue +
                '}';
    }
}
