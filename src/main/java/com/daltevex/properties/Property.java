/*
 * Single value whose listeners can watch it for changes.
 */
package com.daltevex.properties;

public interface Property<T> {
    T getValue();

    void addPropertyListener(PropertyListener<T> propertyListener);

    void removePropertyListener(PropertyListener<T> propertyListener);
}
