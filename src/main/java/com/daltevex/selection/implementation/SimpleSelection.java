/*
 * Keeps a multi-element selection in a ConcurrentLinkedHashSet and reports each change as a
 * SimpleSelectionEvent carrying the set of elements whose state flipped. Each mutator first checks
 * isEnabled, computes the affected elements against the current contents, updates the set and
 * fires one event only when something changed. setSelected(E) and setSelectedElements replace the
 * whole selection. The two-argument setSelected overloads add or remove elements without touching
 * the rest.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSelection;
import com.daltevex.utils.ConcurrentLinkedHashSet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Simple implementation of a selection.
 *
 */
public final class SimpleSelection<E> extends AbstractMutableSelection<E> implements MutableSelection<E> {

    private final Set<E> selection;

    public SimpleSelection() {
        selection = new ConcurrentLinkedHashSet<E>();
    }

    /**
     * Fills the set directly, so the initial elements fire no event.
     */
    public SimpleSelection(E... elements) {
        this();
        Collections.addAll(selection, elements);
    }

    public boolean clearSelection() {
        if (isEnabled() && isActive()) {
            // The old elements are copied before the clear so the event still lists everything
            // that was deselected.
            Set<E> clearedSelection = new HashSet<E>();
            for (E element : selection) {
                clearedSelection.add(element);
            }
            selection.clear();
            notifySelectedChanged(new SimpleSelectionEvent<E>(this, clearedSelection));
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return !selection.isEmpty() && isEnabled();
    }

    public boolean isSelected(E element) {
        // Null is always reported as not selected, whatever the set holds.
        return element != null && selection.contains(element);
    }

    public void setSelected(E element) {
        if (isEnabled()) {
            if (element != null) {
                // Starts from the whole old selection, since every other element gets deselected;
                // for example with {a, b} selected, setSelected(a) removes a again and fires an
                // event for {b}, leaving {a}.
                Set<E> affected = new HashSet<E>();
                for (E oldElement : selection) {
                    affected.add(oldElement);
                }
                final boolean wasSelected = isSelected(element);
                if (!wasSelected) {
                    affected.add(element);
                    selection.add(element);
                } else {
                    affected.remove(element);
                }
                // An empty affected set means element was already the only selection, so nothing
                // is rewritten and no event fires.
                if (affected.size() > 0) {
                    selection.clear();
                    selection.add(element);
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            } else {
                // A null element clears the whole selection rather than selecting null.
                clearSelection();
            }
        }
    }

    public void setSelected(E element, boolean isSelected) {
        // Null elements are ignored; the event holds just the one element and fires only if its
        // state actually changes.
        if (isEnabled() && element != null) {
            if (isSelected) {
                if (!isSelected(element)) {
                    Set<E> affected = new HashSet<E>();
                    affected.add(element);
                    selection.add(element);

                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            } else {
                if (isSelected(element)) {
                    Set<E> affected = new HashSet<E>();
                    affected.add(element);
                    selection.remove(element);

                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            }
        }
    }

    public boolean setSelected(Iterable<E> elements, boolean isSelected) {
        if (isEnabled() && elements != null) {
            if (isSelected) {
                Set<E> affected = new HashSet<E>();
                // Elements already in the requested state are skipped, so the event and the return
                // value reflect only real changes; true means at least one element changed.
                for (E element : elements) {
                    if (!isSelected(element)) {
                        affected.add(element);

                        selection.add(element);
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
                        selection.remove(element);
                    }
                }

                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            }
        }

        return  false;
    }

    /**
     * Same rules as the Iterable overload, applied to a varargs array; a null array returns false.
     */
    public boolean setSelected(boolean isSelected, E... elements) {
        if (isEnabled() && elements != null) {
            if (isSelected) {
                Set<E> affected = new HashSet<E>();
                for (E element : elements) {
                    if (!isSelected(element)) {
                        affected.add(element);
                        selection.add(element);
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
                        selection.remove(element);
                    }
                }

                if (affected.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                    return true;
                }
            }
        }
        return  false;
    }


    public void setSelectedElements(E... elements) {
        if (isEnabled() && elements != null) {
            Set<E> affected = new HashSet<E>();
            for (E element : selection) {
                affected.add(element);
            }
            // Tested against the selection before this call, so a repeated new element stays
            // in the event.
            final Set<E> oldSelection = new HashSet<E>(affected);
            for (E element : elements) {
                // Example: old {a, b}, elements [b, c]: b was selected and leaves affected, c is
                // new and joins it, so the event carries {a, c} and the selection becomes [b, c].
                final boolean wasSelected = isSelected(element) && oldSelection.contains(element);
                if (!wasSelected) {
                    affected.add(element);
                    selection.add(element);
                } else {
                    affected.remove(element);
                }
            }

            // If the new elements match the old selection exactly, affected is empty and the set
            // keeps its old insertion order.
            if (affected.size() > 0) {
                selection.clear();
                // Rebuilding after the clear puts the elements in the order they were given.
                Collections.addAll(selection, elements);

                notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
            }
        }
    }

    public void setSelectedElements(Iterable<E> elements) {
        if (isEnabled()) {
            if (elements != null) {
                Set<E> affected = new HashSet<E>();
                for (E element : selection) {
                    affected.add(element);
                }
                final Set<E> oldSelection = new HashSet<E>(affected);
                // This loop and the rebuild below both walk elements, so the Iterable must yield
                // the same elements on each pass.
                for (E element : elements) {
                    final boolean wasSelected = isSelected(element) && oldSelection.contains(element);
                    if (!wasSelected) {
                        affected.add(element);
                        selection.add(element);
                    } else {
                        affected.remove(element);
                    }
                }

                if (affected.size() > 0) {
                    selection.clear();
                    for (E element : elements) {
                        selection.add(element);
                    }
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            } else {
                // A null Iterable clears everything and reports the old elements, acting like
                // clearSelection.
                if (!selection.isEmpty()) {
                    Set<E> affected = new HashSet<E>();
                    for (E element : selection) {
                        affected.add(element);
                    }

                    selection.clear();
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, affected));
                }
            }
        }
    }

    public int getSelectedCount() {
        return selection.size();
    }

    public Set<E> getSelectedSet() {
        // A read-only view, so later changes to the selection show through it.
        return Collections.unmodifiableSet(selection);
    }

    public Iterator<E> iterator() {
        return selection.iterator();
    }

    public String toString() {
        // Elements are joined with commas in the set's iteration order.
        String result = "";
        boolean start = true;
        for (E object : selection) {
            if (!start) {
                result += ",";
            } else {
                start = false;
            }
            result  += object.toString();
        }
        return "SimpleSelection{" +
                "selected=" + result +
                '}';
    }
}
