/*
 * Keeps a second list of single-selection listeners beside the general one inherited from
 * AbstractSelection. notifySingleSelectedChanged informs these first and then passes the same
 * event to the general listeners. A listener may be held strongly or through a weak wrapper that
 * removes itself once its target has been collected.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableSingleSelection<E> extends AbstractMutableSelection<E> implements MutableSingleSelection<E> {

    /**
     * Copy-on-write: notification walks a snapshot, so a weak wrapper removing itself
     * mid-notification does not disturb the running loop; the locks only serialize add and remove.
     */
    private final List<SingleSelectionListener<E>> listeners = new CopyOnWriteArrayList<SingleSelectionListener<E>>();

    public AbstractMutableSingleSelection() {
    }

    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        // Only strong registration is checked for duplicates, and only with assertions enabled.
        assert !listeners.contains(listener);
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void addWeakSingleSelectionListener(SingleSelectionListener<E> l) {
        synchronized (listeners) {
            listeners.add(new WeakSingleSelectionListener<E>(l));
        }
    }

    public void removeSingleSelectionListener(SingleSelectionListener<E> listener) {
        synchronized (listeners) {
            if (listener instanceof WeakSingleSelectionListener) {
                boolean success = listeners.remove(listener);
                assert success : listener;
            } else {
                // Matches plain entries and the targets of weak wrappers; if several match, only
                // the last one found is removed.
                SingleSelectionListener<E> possiblyWeak = null;
                for (SingleSelectionListener<E> l : listeners) {
                    final SingleSelectionListener<E> strong;
                    if (l instanceof AbstractMutableSingleSelection.WeakSingleSelectionListener) {
                        strong = ((WeakSingleSelectionListener<E>) l).getListener();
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

    protected void notifySingleSelectedChanged(SingleSelectionEvent<E> event) {
        for (SingleSelectionListener<E> listener : listeners) {
            listener.selectionChanged(event);
        }
        super.notifySelectedChanged(event);
    }

    /**
     * Non-static so it can unregister itself from the enclosing list; its own E hides the outer
     * one, hence the raw cast in the cleanup call.
     */
    private class WeakSingleSelectionListener<E> implements SingleSelectionListener<E> {

        private final WeakReference<SingleSelectionListener<E>> reference;

        public WeakSingleSelectionListener(SingleSelectionListener<E> selectionListener) {
            reference = new WeakReference<SingleSelectionListener<E>>(selectionListener);
        }

        public void selectionChanged(SingleSelectionEvent<E> event) {
            SingleSelectionListener<E> listener = getListener();
            if (listener != null) {
                listener.selectionChanged(event);
            } else {
                // The target has been collected; passing the wrapper itself takes the identity
                // branch of removeSingleSelectionListener.
                removeSingleSelectionListener((SingleSelectionListener) this);
            }
        }

        private SingleSelectionListener<E> getListener() {
            return reference.get();
        }

        @Override
        public String toString() {
            SingleSelectionListener<E> listener = getListener();
            if (listener != null) {
                return "Weak[" + listener + "]";
            } else {
                return super.toString();
            }
        }
    }

}
