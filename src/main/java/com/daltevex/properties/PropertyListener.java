/*
 * Receives each change of a property's value as one old-and-new event.
 */
package com.daltevex.properties;

public interface PropertyListener<T> {

    void propertyChanged(PropertyEvent<T> event);

}
