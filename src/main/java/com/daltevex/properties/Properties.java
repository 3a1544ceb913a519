/*
 * Read-only set of properties looked up by key, whose listeners hear of changes to any of them.
 */
package com.daltevex.properties;

public interface Properties<K> {

    Object getValue(K key);

    void addPropertiesListener(PropertiesListener listener);

    void addWeakPropertiesListener(PropertiesListener listener);

    void removePropertiesListener(PropertiesListener listener);

    Property getProperty(K key);

}
