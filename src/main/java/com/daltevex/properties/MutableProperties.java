/*
 * Extends the read-only property set with adding, replacing and setting properties by key.
 */
package com.daltevex.properties;

public interface MutableProperties<K> extends Properties<K> {

    <T> MutableProperty<T> addProperty(K key, T initialValue);

    <T> MutableProperty<T> replaceProperty(K key, MutableProperty<T> newValue);

    void setValue(K key, Object value);

    MutableProperty getProperty(K key);

}
