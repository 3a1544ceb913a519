/*
 * Callback told which key's property changed and with what event.
 */
package com.daltevex.properties;

public interface PropertiesListener<K> {

    void propertyChanged(K key, PropertyEvent event);

}
