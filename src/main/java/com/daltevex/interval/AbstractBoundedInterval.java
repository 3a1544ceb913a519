/*
 * Keeps the listeners for bounded-interval changes and sends each event to them; concrete
 * subclasses supply the bounds and extent and call notifyBoundedIntervalChanged after a change. A
 * listener is held either strongly or through a weak wrapper that forwards events while its target
 * is alive and removes itself from the list once the target has been collected. Adding, removing
 * and clearing lock on the list, while notification runs without a lock over a snapshot.
 */
package com.daltevex.interval;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractBoundedInterval extends AbstractMutableInterval implements BoundedInterval {

    /**
     * A copy-on-write list gives notification its own snapshot, so a listener removed during
     * delivery, such as a collected weak wrapper, does not disturb the loop in progress;
     * duplicates are allowed.
     */
    private final List<BoundedIntervalListener> listeners = new CopyOnWriteArrayList<BoundedIntervalListener>();

    protected AbstractBoundedInterval() {

    }

    /**
     * Exact double comparison against the absolute span: minimum 0, maximum 10 and extent 10 gives
     * true, and so does minimum 10 with maximum 0 because of the Math.abs.
     */
    public boolean isFullRange() {
        return getExtent() == Math.abs(getMaximum() - getMinimum());
    }


    @Override
    public void addBoundedIntervalListener(BoundedIntervalListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakBoundedIntervalListener(BoundedIntervalListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakBoundedIntervalListener(listener));
        }
    }

    @Override
    public void removeBoundedIntervalListener(BoundedIntervalListener listener) {
        synchronized (listeners) {
            // A wrapper is removed by identity, because WeakBoundedIntervalListener keeps
            // Object.equals; this is the path a wrapper takes when it removes itself.
            if (listener instanceof WeakBoundedIntervalListener) {
                boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                BoundedIntervalListener found = null;
                // The scan looks through weak wrappers to their targets and keeps the last match,
                // so one entry is removed per call; a listener added twice needs two calls.
                for (BoundedIntervalListener l : listeners) {
                    BoundedIntervalListener current;
                    if (l instanceof WeakBoundedIntervalListener) {
                        current = ((WeakBoundedIntervalListener) l).getListener();
                    } else {
                        current = l;
                    }
                    if (listener.equals(current)) {
                        found = l;
                    }
                }

                // An unknown listener leaves the list unchanged.
                if (found != null) {
                    boolean removed = listeners.remove(found);
                    assert removed : listener;
                }
            }
        }
    }

    @Override
    public void removeBoundedIntervalListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * An exception from one listener ends the loop, so listeners after it receive nothing for that
     * event.
     */
    protected void notifyBoundedIntervalChanged(BoundedIntervalEvent event) {
        for (BoundedIntervalListener listener : listeners) {
            listener.boundedIntervalChanged(event);
        }
    }

    /**
     * Being an inner class, each wrapper can reach the enclosing interval and remove itself from
     * it.
     */
    private class WeakBoundedIntervalListener implements BoundedIntervalListener {
        private final WeakReference<BoundedIntervalListener> reference;

        public WeakBoundedIntervalListener(BoundedIntervalListener listener) {
            reference = new WeakReference<BoundedIntervalListener>(listener);
        }

        public void boundedIntervalChanged(BoundedIntervalEvent event) {
            BoundedIntervalListener listener = getListener();
            if (listener != null) {
                listener.boundedIntervalChanged(event);
            } else {
                // The target has been collected, so the wrapper drops itself; this event goes
                // nowhere.
                removeBoundedIntervalListener(this);
            }
        }

        private BoundedIntervalListener getListener() {
            return reference.get();
        }

        public String toString() {
            BoundedIntervalListener listener = getListener();
            if (listener != null) {
                return "Weak[" + listener + "]";
            }
            // Once the target is gone, the default Object text is shown.
            return super.toString();
        }
    }

}
