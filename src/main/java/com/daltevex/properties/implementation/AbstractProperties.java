/*
 * Keeps the listener list for a property set and passes each property change, tagged with its key,
 * to every listener. A listener is held either directly or through a wrapper with a weak
 * reference, which takes itself out of the list at the first event after its listener has been
 * collected. The notify loop takes no lock and walks a copy-on-write snapshot, so removals it
 * triggers do not disturb it.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.Properties;
import com.daltevex.properties.PropertiesListener;
import com.daltevex.properties.PropertyEvent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractProperties<K> implements Properties<K> {
    private final List<PropertiesListener> propertiesListeners = new CopyOnWriteArrayList<PropertiesListener>();

    @Override
    public void addPropertiesListener(PropertiesListener listener) {
        // There is no duplicate check, so a listener added twice receives each event twice.
        propertiesListeners.add(listener);
    }

    @Override
    public void addWeakPropertiesListener(PropertiesListener listener) {
        synchronized (propertiesListeners) {
            propertiesListeners.add(new WeakPropertiesListener(listener));
        }
    }

    @Override
    public void removePropertiesListener(PropertiesListener listener) {
        synchronized (propertiesListeners) {
            // A wrapper is passed in here by itself when its referent is gone, and it is matched
            // by identity.
            if (listener instanceof AbstractProperties.WeakPropertiesListener) {
                boolean removed = propertiesListeners.remove(listener);
                assert removed : listener;
            }
            else {
                PropertiesListener listenerToRemove = null;
                // Matches entries by their unwrapped listener, so a weakly added listener can be
                // removed by passing the listener itself; with several matches only the last one
                // is removed.
                for (PropertiesListener propertiesListener : propertiesListeners) {
                    PropertiesListener l;
                    if (propertiesListener instanceof AbstractProperties.WeakPropertiesListener) {
                        l = ((WeakPropertiesListener) propertiesListener).getListener();
                    }
                    else {
                        l = propertiesListener;
                    }

                    if (listener.equals(l)) {
                        listenerToRemove = propertiesListener;
                    }
                }
                if (listenerToRemove != null) {
                    boolean removed = propertiesListeners.remove(listenerToRemove);
                    assert removed : listener;
                }
            }
        }
    }

    protected void notifyPropertyChanged(K key, PropertyEvent event) {
        for (PropertiesListener propertiesListener : propertiesListeners) {
            propertiesListener.propertyChanged(key, event);
        }
    }

    private class WeakPropertiesListener implements PropertiesListener<K> {
        private final WeakReference<PropertiesListener<K>> listenerRef;

        public WeakPropertiesListener(PropertiesListener<K> listener) {
            listenerRef = new WeakReference<PropertiesListener<K>>(listener);
        }

        @Override
        public void propertyChanged(K key, PropertyEvent event) {
            final PropertiesListener listener = getListener();
            if (listener != null) {
                listener.propertyChanged(key, event);
            }
            else {
                // The event goes to no one through this wrapper; the wrapper just leaves the list.
                removePropertiesListener(this);
            }
        }

        private PropertiesListener getListener() {
            return listenerRef.get();
        }

        @Override
        public String toString() {
            final PropertiesListener listener = getListener();
            if (listener != null) {
                return "Weak[" + listener + "]";
            }
            else {
                return super.toString();
            }
        }
    }

}
