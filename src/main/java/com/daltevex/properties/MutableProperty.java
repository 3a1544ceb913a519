package com.daltevex.properties;

/**
 * A property whose value can be set; listeners hear each change.
 */
public interface MutableProperty<T> extends Property<T> {
    void setValue(T value);
}
