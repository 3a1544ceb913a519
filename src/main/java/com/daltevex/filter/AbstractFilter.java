/*
 * Holds the enabled flag and the listener list that filter implementations share, and hands each
 * change event to every registered listener in registration order. A listener can be held directly
 * or through a weak wrapper that forwards events while its target is still reachable and
 * unregisters itself once the target has been collected. Subclasses update their state and then
 * call notifyFilteredChanged; setEnabled here only flips the flag and fires nothing.
 */
package com.daltevex.filter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract filter.
 *
 * 
 */
public abstract class AbstractFilter<E> implements Filter<E> {
    private boolean enabled = true;

    /**
     * Copy-on-write, so notifyFilteredChanged iterates a snapshot and a weak wrapper can remove
     * itself mid-delivery without a ConcurrentModificationException.
     */
    private final List<FilterListener<E>> listeners = new CopyOnWriteArrayList<FilterListener<E>>();

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    protected void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public void addFilterListener(FilterListener<E> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakFilterListener(FilterListener<E> listener) {
        synchronized (listeners) {
            listeners.add(new WeakFilterListener<E>(listener));
        }
    }

    @Override
    public void removeFilterListener(FilterListener<E> listener) {
        synchronized (listeners) {
            // The wrapper class is private, so this branch serves a wrapper unregistering itself;
            // it is matched by identity.
            if (listener instanceof WeakFilterListener) {
                final boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // A plain listener may be registered directly or wrapped, so each entry is
                // unwrapped before comparing; the last match is the one removed, and only one
                // entry goes per call.
                FilterListener filterListener = null;
                for (FilterListener l : listeners) {
                    FilterListener current = l instanceof WeakFilterListener ? ((WeakFilterListener)l).getReference() : l;
                    if (listener.equals(current)) {
                        filterListener = l;
                    }
                }
                if (filterListener != null) {
                    final boolean removed = listeners.remove(filterListener);
                    assert removed : listener;
                }
            }
        }
    }

    @Override
    public void removeFilterListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifyFilteredChanged(FilterEvent<E> event) {
        for (FilterListener<E> listener : listeners) {
            listener.filterChanged(event);
        }
    }

    private class WeakFilterListener<E> implements FilterListener<E> {
        final private WeakReference<FilterListener<E>> referent;

        public WeakFilterListener(FilterListener<E> listener) {
            referent = new WeakReference<FilterListener<E>>(listener);
        }

        @Override
        public void filterChanged(FilterEvent event) {
            final FilterListener<E> listener = getReference();
            if (listener != null) {
                listener.filterChanged(event);
            } else {
                // The referenced listener has been garbage collected
                AbstractFilter.this.removeFilterListener((FilterListener) this);
            }
        }

        public FilterListener<E> getReference() {
            return referent.get();
        }
    }
}
