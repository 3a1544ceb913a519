/*
 * Keeps the selected elements in an insertion-ordered set and reports each change to the inherited
 * listeners with a SimpleSelectionEvent built from a separate set of affected elements, meaning
 * those whose selected state changed. Every mutator does nothing while disabled and fires no event
 * when nothing would change. All of this class's own public methods are synchronized on the
 * instance, so listeners run while that lock is held. The replace-style methods compute the
 * affected set as the difference between the old and new selections before rewriting the set.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSelection;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Simple set-backed {@link com.daltevex.selection.Selection}.
 */
public final class NullSelection<E> extends AbstractMutableSelection<E> implements MutableSelection<E> {

    /**
     * A LinkedHashSet, so iteration, toString and the order given to setSelectedElements are kept;
     * duplicates collapse.
     */
    private final Set<E> selected;

    /**
     * Constructs an empty selection.
     */
    public NullSelection() {
        selected = new LinkedHashSet<E>();
    }

    public NullSelection(E... elements) {
        this();

        // Duplicate arguments collapse into one entry; no event fires because no listener can be
        // registered yet.
        Collections.addAll(selected, elements);
    }

    /**
     * @inheritDoc
     */
    public synchronized boolean clearSelection() {
        // isActive already includes isEnabled; the affected set is a copy, so the event keeps the
        // elements after the set is cleared.
        if (isEnabled() && isActive()) {
            Set<E> affected = new HashSet<E>();
            affected.addAll(selected);
            selected.clear();
            notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean isActive() {
        // Disabled means inactive even with elements held, while getSelectedCount and isSelected
        // still report the held elements.
        return !selected.isEmpty() && isEnabled();
    }

    public synchronized boolean isSelected(E element) {
        return selected.contains(element);
    }

    /**
     * @inheritDoc Implementation does nothing if selection is disabled (by
     *             {@link #setEnabled(boolean)}) or if a weird event is produced
     *             (nothing has changed).
     */
    public synchronized void setSelected(E element) {
        if (isEnabled()) {
            // Starts as the whole old selection; the target is then added if new or removed if
            // already held, leaving everything whose state changes. With {a,b} selected,
            // setSelected(a) gives affected {b} and selection {a}; with {a} selected, affected is
            // empty and nothing happens.
            Set<E> affected = new HashSet<E>();

            for (E e : selected) {
                affected.add(e);
            }

            if (!isSelected(element)) {
                affected.add(element);
                // This add is undone by the clear below; only the final clear-and-add decides the
                // contents.
                selected.add(element);
            } else {
                affected.remove(element);
            }

            if (affected.size() > 0) {
                selected.clear();
                selected.add(element);
                notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
            }
        }
    }

    /**
     * Implementation does nothing if a weird event would result. If a weird
     * event is produced (no selection change) then nothing happens.
     */
    public synchronized void setSelected(E element, boolean isSelected) {
        if (isEnabled()) {
            if (isSelected) {
                if (!isSelected(element)) {
                    Set<E> affected = new HashSet<E>();
                    affected.add(element);
                    selected.add(element);
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            } else {
                if (isSelected(element)) {
                    Set<E> affected = new HashSet<E>();
                    affected.add(element);
                    selected.remove(element);
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            }
        }
    }

    /**
     * Implementation does nothing if a weird event would result. If a weird
     * event is produced (no selection change) then information is discarded
     * (the method call does nothing if the result shouldn't produce a change).
     * 
     * @param elements
     *            the elements to change selection state for
     * @param isSelected
     *            whether the elements should be selected or unselected
     * @return whether something has been changed
     */
    public synchronized boolean setSelected(Iterable<E> elements, boolean isSelected) {
        if (isEnabled() && elements != null) {
            if (isSelected) {
                Set<E> affected = new HashSet<E>();
                // Only elements whose state actually changes enter the event: with {a} selected,
                // adding [a,b] fires an event for {b} and returns true; a repeated element counts
                // once.
                for (E element : elements) {
                    if (!isSelected(element)) {
                        affected.add(element);
                        selected.add(element);
                    }
                }
                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            } else {
                Set<E> affected = new HashSet<E>();
                for (E element : elements) {
                    if (isSelected(element)) {
                        affected.add(element);
                        selected.remove(element);
                    }
                }
                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            }
        }
        // Also returned when disabled, when elements is null, or when every element was already in
        // the requested state.
        return false;
    }

    /**
     * Works like the Iterable form, for an argument array.
     */
    public synchronized boolean setSelected(boolean isSelected, E... elements) {
        if (isEnabled() && elements != null) {
            if (isSelected) {
                Set<E> affected = new HashSet<E>();
                for (E element : elements) {
                    if (!isSelected(element)) {
                        affected.add(element);
                        selected.add(element);
                    }
                }
                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            } else {
                Set<E> affected = new HashSet<E>();
                for (E element : elements) {
                    if (isSelected(element)) {
                        affected.add(element);
                        selected.remove(element);
                    }
                }
                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void setSelectedElements(E... elements) {
        if (isEnabled() && elements != null) {
            Set<E> affected = new HashSet<E>();

            for (E e : selected) {
                affected.add(e);
            }
            // Tested against the selection before this call, so a repeated new element stays in
            // the event.
            final Set<E> oldSelected = new HashSet<E>(affected);

            // Old elements named again drop out and new ones join: old {a,b} with new (b,c) takes
            // affected from {a,b} to {a,b,c} and then to {a,c}.
            for (E e : elements) {
                if (!oldSelected.contains(e)) {
                    affected.add(e);
                    selected.add(e);
                } else {
                    affected.remove(e);
                }
            }

            // The set is rebuilt from the arguments in their order; an empty array with a
            // non-empty selection still reaches here and clears everything.
            if (affected.size() > 0) {
                selected.clear();
                Collections.addAll(selected, elements);
                notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
            }
        }
    }

    /**
     * newSelected is iterated twice, once to compute the difference and once to rebuild, so it
     * must yield the same elements each time.
     */
    public synchronized void setSelectedElements(Iterable<E> newSelected) {
        if (isEnabled()) {
            if (newSelected != null) {
                Set<E> affected = new HashSet<E>();

                for (E e : selected) {
                    affected.add(e);
                }
                final Set<E> oldSelected = new HashSet<E>(affected);

                // The difference is taken against the old selection exactly as in the varargs
                // form.
                for (E e : newSelected) {
                    if (!oldSelected.contains(e)) {
                        affected.add(e);
                        selected.add(e);
                    } else {
                        affected.remove(e);
                    }
                }

                if (affected.size() > 0) {
                    selected.clear();
                    for (E element : newSelected) {
                        selected.add(element);
                    }
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            } else {
                // If newSelected is null then all elements are unselected

                if (!selected.isEmpty()) {
                    // If this selection is not empty then fire "wipe"
                    // notification and empty the selection

                    Set<E> affected = new HashSet<E>();

                    for (E e : selected) {
                        affected.add(e);
                    }

                    selected.clear();
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            }
        }
    }

    public synchronized int getSelectedCount() {
        // Counts held elements even while the selection is disabled.
        return selected.size();
    }

    public synchronized Set<E> getSelectedSet() {
        // A read-only view, not a copy: it follows later changes, and reading it later happens
        // outside this object's lock.
        return Collections.unmodifiableSet(selected);
    }

    public synchronized Iterator<E> iterator() {
        // Returns the live set's iterator: its remove changes the selection without any event, and
        // a change made during iteration can make it fail with ConcurrentModificationException.
        return selected.iterator();
    }

    @Override
    public synchronized String toString() {
        String result = "";
        boolean first = true;
        for (E e : selected) {
            if (!first) {
                result += ",";
            } else {
                first = false;
            }

            // A null element prints as the text null, so the result reads like
            // SimpleSelection{selected=a,b}.
            result += e != null ? e.toString() : null;
        }
        return "SimpleSelection{" + "selected=" + result + '}';
    }

}
