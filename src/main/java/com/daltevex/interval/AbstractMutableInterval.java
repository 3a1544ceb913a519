package com.daltevex.interval;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps interval listeners for a mutable interval; subclasses hold the values and call
 * notifyIntervalChanged after each change.
 */
public abstract class AbstractMutableInterval implements MutableInterval {

    /**
     * Copy-on-write lets notifyIntervalChanged iterate without the lock, and lets a weak wrapper
     * remove itself during notification.
     */
    private final List<IntervalListener> listeners = new CopyOnWriteArrayList<IntervalListener>();

    @Override
    public void addIntervalListener(IntervalListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakIntervalListener(IntervalListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakIntervalListener(listener));
        }
    }

    @Override
    public void removeIntervalListener(IntervalListener listener) {
        synchronized (listeners) {
            // A wrapper passes itself here, so it is removed by identity.
            if (listener instanceof WeakIntervalListener) {
                boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // A plain listener matches a direct entry or a weak wrapper of it; with
                // duplicates only the last match is removed.
                IntervalListener found = null;
                for (IntervalListener l : listeners) {
                    IntervalListener current = l instanceof WeakIntervalListener ? ((WeakIntervalListener) l).getListener() : l;
                    if (listener.equals(current)) {
                        found = l;
                    }
                }
                if (found != null) {
                    boolean removed = listeners.remove(found);
                    assert removed : listener;
                }
            }
        }
    }

    @Override
    public void removeIntervalListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifyIntervalChanged(IntervalEvent event) {
        for (IntervalListener listener : listeners) {
            listener.intervalChanged(event);
        }
    }

    private class WeakIntervalListener implements IntervalListener {
        private final WeakReference<IntervalListener> reference;

        public WeakIntervalListener(IntervalListener listener) {
            reference = new WeakReference<IntervalListener>(listener);
        }

        public void intervalChanged(IntervalEvent event) {
            IntervalListener listener = getListener();
            if (listener != null) {
                listener.intervalChanged(event);
            } else {
                // The referent was collected, so the wrapper unregisters itself.
                removeIntervalListener(this);
            }
        }

        private IntervalListener getListener() {
            return reference.get();
        }
    }

}
