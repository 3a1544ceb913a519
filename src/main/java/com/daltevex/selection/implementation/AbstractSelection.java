/*
 * Holds the enabled flag and the general listener list for the selection implementations that
 * extend it, and delivers each event to the listeners in registration order. Listeners can be
 * registered strongly or through a weak wrapper that drops itself from the list the first time it
 * is notified after its target has been collected.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.Selection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractSelection<E> implements Selection<E> {
    private boolean enabled = true;

    /**
     * Copy-on-write list: notifySelectedChanged walks a snapshot without locking, and removals
     * made during notification take effect from the next event.
     */
    private final List<SelectionListener<E>> listeners = new CopyOnWriteArrayList<>();

    public AbstractSelection() {
    }

    /**
     * @return true if this selection is enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Enables or disables this selection. When disabled, a selection doesn't
     * accept any selection changes.
     */
    protected void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            // Fired only on an actual change and with an empty affected set; listeners see only
            // that something changed and must query isEnabled.
            notifySelectedChanged(new SimpleSelectionEvent<E>(this, Collections.<E>emptySet()));
        }
    }

    /* LISTENER SUPPORT */

    public void addSelectionListener(SelectionListener<E> listener) {
        assert !listeners.contains(listener);
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void addWeakSelectionListener(SelectionListener<E> l) {
        synchronized (listeners) {
            listeners.add(new WeakSelectionListener<E>(l));
        }
    }

    public void removeSelectionListener(SelectionListener<E> listener) {
        synchronized (listeners) {
            if (listener instanceof WeakSelectionListener) {
                boolean success = listeners.remove(listener);
                assert success : listener;
            } else {
                // A plain listener is matched against plain entries and against weak wrappers'
                // targets; the last match is the one entry removed, and no match leaves the list
                // unchanged.
                SelectionListener<E> possiblyWeak = null;
                for (SelectionListener<E> l : listeners) {
                    final SelectionListener<E> strong;
                    if (l instanceof AbstractSelection.WeakSelectionListener) {
                        strong = ((WeakSelectionListener<E>) l).getListener();
                    } else {
                        strong = l;
                    }
                    if (listener.equals(strong)) {
                        possiblyWeak = l;
                    }
                }
                if (possiblyWeak != null) {
                    boolean success = listeners.remove(possiblyWeak);
                    assert success : listener;
                }
            }
        }
    }

    /**
     * Weak wrappers are removed too.
     */
    public void removeSelectionListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifySelectedChanged(SelectionEvent<E> event) {
        for (SelectionListener<E> listener : listeners) {
            listener.selectionChanged(event);
        }
    }

    /**
     * Non-static so it can reach removeSelectionListener; its type parameter hides the outer E,
     * which the raw cast at the cleanup call bridges.
     */
    private class WeakSelectionListener<E> implements SelectionListener<E> {

        private final WeakReference<SelectionListener<E>> reference;

        public WeakSelectionListener(SelectionListener<E> selectionListener) {
            reference = new WeakReference<SelectionListener<E>>(selectionListener);
        }

        public void selectionChanged(SelectionEvent<E> event) {
            SelectionListener<E> listener = getListener();
            if (listener != null) {
                listener.selectionChanged(event);
            } else {
                // Cleanup is lazy, on the first event after collection; until then the dead
                // wrapper stays in the list.
                removeSelectionListener((SelectionListener) this);
            }
        }

        private SelectionListener<E> getListener() {
            return reference.get();
        }

        @Override
        public String toString() {
            SelectionListener<E> listener = getListener();
            if (listener != null) {
                return "Weak[" + listener + "]";
            } else {
                return super.toString();
            }
        }
    }

}
