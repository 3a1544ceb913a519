/*
 * Mutable value holder that fires a change event to its listeners when the value is replaced.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;

public class SimpleProperty<T> extends AbstractProperty<T> implements MutableProperty<T> {

    public static <T> SimpleProperty<T> newInstance(T value) {
        return new SimpleProperty<T>(value);
    }

    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        // Compares references, not equals. Setting the same instance fires nothing, while an equal
        // but distinct object, or null replacing a value, fires an event with the old and new
        // values.
        if (this.value != value) {
            final T oldValue = this.value;
            this.value = value;
            notifyPropertyChanged(new PropertyEvent<T>(oldValue, value));
        }
    }

    @Override
    public String toString() {
        return "SimpleProperty{" +
                "value=" + value +
                '}';
    }
}
