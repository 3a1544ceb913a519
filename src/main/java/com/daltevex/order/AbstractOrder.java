/*
 * Keeps the listener list for an order and passes each order event to every registered listener. A
 * listener is held either directly or through a wrapper with a weak reference, which takes itself
 * out of the list on the first event after its listener has been collected. Adding and removing
 * lock the list, but the notify methods loop without a lock. The copy-on-write list gives each
 * loop a snapshot, so a listener that is added or removed during notification does not disturb the
 * loop in progress.
 */
package com.daltevex.order;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractOrder<E> implements Order<E> {
    /**
     * Holds plain listeners and weak wrappers side by side; removeOrderListener looks through the
     * wrappers so it can match either kind.
     */
    private final List<OrderListener<E>> orderListeners = new CopyOnWriteArrayList<OrderListener<E>>();

    @Override
    public void addOrderListener(OrderListener<E> orderListener) {
        // The duplicate check only runs with assertions enabled; otherwise a second add registers
        // the same listener twice and it is notified twice for each event.
        assert !orderListeners.contains(orderListener);
        synchronized (orderListeners) {
            orderListeners.add(orderListener);
        }
    }

    @Override
    public void addWeakOrderListener(OrderListener<E> listener) {
        synchronized (orderListeners) {
            // Only the wrapper is stored, so the caller must keep its own reference to the
            // listener for it to stay registered.
            orderListeners.add(new WeakOrderListener<>(listener));
        }
    }

    @Override
    public void removeOrderListener(OrderListener<E> listener) {
        synchronized (orderListeners) {
            // A wrapper is passed in here by itself when its referent is gone, and it is matched
            // by identity because it defines no equals.
            if (listener instanceof AbstractOrder.WeakOrderListener) {
                boolean removed = orderListeners.remove(listener);
                assert removed : listener;
            }
            else {
                OrderListener<E> listenerToRemove = null;
                // Compares each entry's unwrapped listener, so a weakly added listener can be
                // removed by passing the listener itself; if several entries match, only the last
                // match is removed.
                for (OrderListener<E> orderListener : orderListeners) {
                    OrderListener<E> l;
                    if (orderListener instanceof AbstractOrder.WeakOrderListener) {
                        l = ((WeakOrderListener) orderListener).getListener();
                    }
                    else {
                        l = orderListener;
                    }

                    if (listener.equals(l)) {
                        listenerToRemove = orderListener;
                    }
                }
                if (listenerToRemove != null) {
                    boolean removed = orderListeners.remove(listenerToRemove);
                    assert removed : listener;
                }
            }
        }
    }

    public void removeFilterListeners() {
        synchronized (orderListeners) {
            orderListeners.clear();
        }
    }

    protected void notifyOrderChanged(OrderEvent<E> event) {
        for (OrderListener l : orderListeners) {
            l.orderChanged(event);
        }
    }

    protected void notifyOrderVisibility(OrderEvent<E> event) {
        for (OrderListener l : orderListeners) {
            l.orderVisibility(event);
        }
    }

    protected void notifyOrderAdded(OrderEvent<E> event) {
        for (OrderListener l : orderListeners) {
            l.orderAdded(event);
        }
    }

    protected void notifyOrderRemoved(OrderEvent<E> event) {
        for (OrderListener l : orderListeners) {
            l.orderRemoved(event);
        }
    }

    private class WeakOrderListener<E> implements OrderListener<E> {
        private final WeakReference<OrderListener<E>> listenerRef;

        public WeakOrderListener(OrderListener<E> listener) {
            listenerRef = new WeakReference<OrderListener<E>>(listener);
        }

        @Override
        public void orderChanged(OrderEvent event) {
            final OrderListener listener = getListener();
            if (listener != null) {
                listener.orderChanged(event);
            }
            else {
                removeOrderListener((OrderListener) this);
            }
        }

        @Override
        public void orderVisibility(OrderEvent<E> event) {
            final OrderListener listener = getListener();
            if (listener != null) {
                listener.orderVisibility(event);
            }
            else {
                removeOrderListener((OrderListener) this);
            }
        }

        @Override
        public void orderAdded(OrderEvent<E> event) {
            final OrderListener listener = getListener();
            if (listener != null) {
                listener.orderAdded(event);
            }
            else {
                removeOrderListener((OrderListener) this);
            }
        }

        @Override
        public void orderRemoved(OrderEvent<E> event) {
            final OrderListener listener = getListener();
            if (listener != null) {
                listener.orderRemoved(event);
            }
            else {
                removeOrderListener((OrderListener) this);
            }
        }

        public OrderListener<E> getListener() {
            return listenerRef.get();
        }
    }

}
