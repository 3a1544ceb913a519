package com.daltevex.utils;

import java.beans.PropertyChangeListener;

/**
 * A bean that reports changes of its named properties.
 */
public interface PropertyChange {

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

}
