/*
 * Tracks, for each filtered element, the set of locksmiths holding it: an element is filtered
 * while at least one holds it and is released only when the last one lets go. Each mutator does
 * nothing while disabled; otherwise it updates the map and fires at most one event. That event
 * lists only the elements whose filtered state flipped, tagged with the acting locksmith, or with
 * null when everything is cleared.
 */
package com.daltevex.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simple filter.
 *
 * 
 */
public final class SimpleFilter<E> extends AbstractMutableFilter<E> {
    /**
     * Keys are exactly the filtered elements; every value is a non-empty set, since each release
     * path removes a key once its set empties.
     */
    private final Map<E, Set<Object>> map = new HashMap<E, Set<Object>>();

    @Override
    public boolean isActive() {
        return !map.isEmpty();
    }

    @Override
    public boolean isFiltered(E element) {
        return map.containsKey(element);
    }

    @Override
    public void clearFilter() {
        if (isEnabled() && isActive()) {
            // Copied before clear, because the key set is a live view that clear would empty.
            Set<E> affected = new HashSet<E>();
            affected.addAll(map.keySet());

            map.clear();

            notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, null));
        }
    }

    @Override
    public void clearFilter(Object locksmith) {
        if (isEnabled() && isActive()) {
            List<E> released = new ArrayList<E>();
            // Removal is deferred to the second loop, because deleting keys while iterating keySet
            // would throw ConcurrentModificationException. Example: a held by {L1, L2}, b by {L1};
            // clearFilter(L1) leaves a held by L2, drops b, and the event lists only b.
            for (E element : map.keySet()) {
                Set<Object> locksmiths = map.get(element);
                if (locksmiths.contains(locksmith)) {
                    locksmiths.remove(locksmith);
                    if (locksmiths.isEmpty()) {
                        released.add(element);
                    }
                }
            }
            if (!released.isEmpty()) {
                Set<E> affected = new HashSet<E>();
                for (E element : released) {
                    affected.add(element);
                    map.remove(element);
                }
                 notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, locksmith));
            }
        }
    }

    @Override
    public boolean isFiltered(E element, Object locksmith) {
        if (map.containsKey(element)) {
            Set locksmiths = map.get(element);
            return locksmiths != null && locksmiths.contains(locksmith);
        } else {
            return false;
        }
    }

    @Override
    public boolean isOnlyFiltered(E element, Object locksmith) {
        if (map.containsKey(element)) {
            Set locksmiths = map.get(element);
            // True only when the locksmith is the sole holder, that is, when releasing it would
            // unfilter the element.
            return locksmiths != null && locksmiths.size() == 1 && locksmiths.contains(locksmith);
        } else {
            return false;
        }
    }

    @Override
    public int getFilteredCount() {
        // Counts elements, not holds: one element held by three locksmiths counts once.
        return map.size();
    }

    @Override
    public void setFiltered(E element, boolean filtered, Object locksmith) {
        if (isEnabled()) {
            if (filtered) {
                if (!map.containsKey(element)) {
                    final Set<Object> locksmiths = new HashSet<Object>();
                    locksmiths.add(locksmith);
                    map.put(element, locksmiths);

                    Set<E> affected = new HashSet<E>();
                    affected.add(element);

                    notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, locksmith));
                } else {
                    // Already filtered: the extra holder is recorded, but nothing flips, so no
                    // event.
                    map.get(element).add(locksmith);
                }
            } else {
                if (map.containsKey(element)) {
                    final Set<Object> locksmiths = map.get(element);
                    // Removing a locksmith that never held the element changes nothing; the
                    // element is released only when its last holder leaves.
                    locksmiths.remove(locksmith);

                    if (locksmiths.isEmpty()) {
                        map.remove(element);

                        Set<E> affected = new HashSet<E>();
                        affected.add(element);

                        notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, locksmith));
                    }
                }
            }
        }
    }

    @Override
    public void setFiltered(Iterable<E> data, boolean filtered, Object locksmith) {
        if (isEnabled()) {
            // Collects every flipped element so the whole batch produces one event, or none when
            // nothing flipped.
            Set<E> affected = new HashSet<E>();

            for (E element : data) {
                if (filtered) {
                    if (!map.containsKey(element)) {
                        final Set<Object> locksmiths = new HashSet<Object>();
                        locksmiths.add(locksmith);
                        map.put(element, locksmiths);

                        affected.add(element);
                    } else {
                        map.get(element).add(locksmith);
                    }
                } else {
                    if (map.containsKey(element)) {
                        final Set<Object> locksmiths = map.get(element);
                        locksmiths.remove(locksmith);

                        if (locksmiths.isEmpty()) {
                            map.remove(element);

                            affected.add(element);
                        }
                    }
                }
            }

            if (affected.size() > 0) {
                notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, locksmith));
            }
        }
    }

    /**
     * Inclusions run before exclusions, so an element in both lists ends unfiltered if this
     * locksmith was its only holder.
     */
    @Override
    public void setFiltered(Iterable<E> included, Iterable<E> excluded, Object locksmith) {
        if (isEnabled()) {
            Set<E> affected = new HashSet<E>();

            for (E element : included) {
                if (!map.containsKey(element)) {
                    final Set<Object> locksmiths = new HashSet<Object>();
                    locksmiths.add(locksmith);
                    map.put(element, locksmiths);

                    affected.add(element);
                } else {
                    map.get(element).add(locksmith);
                }
            }

            for (E element : excluded) {
                if (map.containsKey(element)) {
                    final Set<Object> locksmiths = map.get(element);
                    locksmiths.remove(locksmith);

                    if (locksmiths.isEmpty()) {
                        map.remove(element);

                        affected.add(element);
                    }
                }
            }

            if (affected.size() > 0) {
                notifyFilteredChanged(new SimpleFilterEvent<E>(this, affected, locksmith));
            }
        }
    }

    @Override
    public Iterator<E> iterator() {
        // Iterates the live key set, so changing the filter during iteration makes the HashMap
        // iterator fail fast.
        return map.keySet().iterator();
    }
}
