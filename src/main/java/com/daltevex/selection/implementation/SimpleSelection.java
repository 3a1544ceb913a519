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

    /**
     * Backs the iterator and the returned set view directly, so both follow later changes.
     */
    private final Set<E> selection;

    public SimpleSelection() {
        selection = new ConcurrentLinkedHashSet<E>();
    }

    /**
     * Fills the set without notifying, because no listeners can exist yet.
     */
    public SimpleSelection(E... elements) {
        this();
        Collections.addAll(selection, elements);
    }

    public boolean clearSelection() {
        if (isEnabled() && isActive()) {
            // Copies before clearing, because the event must list the elements that were
            // deselected.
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
        return element != null && selection.contains(element);
    }

    public void setSelected(E element) {
        if (isEnabled()) {
            if (element != null) {
                // Starts from all current elements and ends with those whose state flips. For
                // {a,b}, setSelected(b) gives {a}; setSelected(c) gives {a,b,c}.
                Set<E> removedSelection = new HashSet<E>();
                for (E oldElement : selection) {
                    removedSelection.add(oldElement);
                }
                final boolean wasSelected = isSelected(element);
                if (!wasSelected) {
                    removedSelection.add(element);
                    selection.add(element);
                } else {
                    removedSelection.remove(element);
                }
                // Selecting the element that is already the only selected one leaves the set
                // empty, so nothing is rebuilt or notified.
                if (removedSelection.size() > 0) {
                    selection.clear();
                    selection.add(element);
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, removedSelection));
                }
            } else {
                // A null element clears the whole selection.
                clearSelection();
            }
        }
    }

    public void setSelected(E element, boolean reallyDoIt) {
        // Null elements are ignored in both directions.
        if (isEnabled() && element != null) {
            if (reallyDoIt) {
                if (!isSelected(element)) {
                    Set<E> set = new HashSet<E>();
                    set.add(element);
                    selection.add(element);

                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                }
            } else {
                if (isSelected(element)) {
                    Set<E> set = new HashSet<E>();
                    set.add(element);
                    selection.remove(element);

                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                }
            }
        }
    }

    /**
     * The event and the return value cover only elements whose state changed. Returns false when
     * disabled, given null, or when nothing changed.
     */
    public boolean setSelected(Iterable<E> elements, boolean reallyDoIt) {
        if (isEnabled() && elements != null) {
            if (reallyDoIt) {
                Set<E> set = new HashSet<E>();
                for (E element : elements) {
                    if (!isSelected(element)) {
                        set.add(element);

                        selection.add(element);
                    }
                }

                if (set.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                    return true;
                }
            } else {
                Set<E> set = new HashSet<E>();
                for (E element : elements) {
                    if (isSelected(element)) {
                        set.add(element);
                        selection.remove(element);
                    }
                }

                if (set.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                    return true;
                }
            }
        }

        return  false;
    }

    /**
     * Same rules as the Iterable overload.
     */
    public boolean setSelected(boolean reallyDoIt, E... elements) {
        if (isEnabled() && elements != null) {
            if (reallyDoIt) {
                Set<E> set = new HashSet<E>();
                for (E element : elements) {
                    if (!isSelected(element)) {
                        set.add(element);
                        selection.add(element);
                    }
                }

                if (set.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                    return true;
                }
            } else {
                Set<E> set = new HashSet<E>();
                for (E element : elements) {
                    if (isSelected(element)) {
                        set.add(element);
                        selection.remove(element);
                    }
                }

                if (set.size() > 0) {
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, set));
                    return true;
                }
            }
        }
        return  false;
    }


    /**
     * The event carries the symmetric difference of the old and new selections. For old {a,b} and
     * new (b,c), it is {a,c}.
     */
    public void setSelectedElements(E... elements) {
        if (isEnabled() && elements != null) {
            Set<E> removedSelection = new HashSet<E>();
            for (E element : selection) {
                removedSelection.add(element);
            }
            // Tested against the selection before this call, so a repeated new element stays
            // in the event.
            final Set<E> oldSelection = new HashSet<E>(removedSelection);
            for (E element : elements) {
                final boolean wasSelected = isSelected(element) && oldSelection.contains(element);
                if (!wasSelected) {
                    removedSelection.add(element);
                    selection.add(element);
                } else {
                    removedSelection.remove(element);
                }
            }

            if (removedSelection.size() > 0) {
                selection.clear();
                Collections.addAll(selection, elements);

                notifySelectedChanged(new SimpleSelectionEvent<E>(this, removedSelection));
            }
        }
    }

    /**
     * A non-null elements is iterated twice, once to find changes and once to rebuild, so it must
     * yield the same elements on each pass.
     */
    public void setSelectedElements(Iterable<E> elements) {
        if (isEnabled()) {
            if (elements != null) {
                Set<E> removedSelection = new HashSet<E>();
                for (E element : selection) {
                    removedSelection.add(element);
                }
                final Set<E> oldSelection = new HashSet<E>(removedSelection);
                for (E element : elements) {
                    final boolean wasSelected = isSelected(element) && oldSelection.contains(element);
                    if (!wasSelected) {
                        removedSelection.add(element);
                        selection.add(element);
                    } else {
                        removedSelection.remove(element);
                    }
                }

                if (removedSelection.size() > 0) {
                    selection.clear();
                    for (E element : elements) {
                        selection.add(element);
                    }
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, removedSelection));
                }
            } else {
                // A null argument deselects everything and fires an event only if something was
                // selected.
                if (!selection.isEmpty()) {
                    Set<E> removedSelection = new HashSet<E>();
                    for (E element : selection) {
                        removedSelection.add(element);
                    }

                    selection.clear();
                    notifySelectedChanged(new SimpleSelectionEvent<E>(this, removedSelection));
                }
            }
        }
    }

    public int getSelectedCount() {
        return selection.size();
    }

    public Set<E> getSelectedSet() {
        // Read-only view. It is not a snapshot, so it reflects later changes.
        return Collections.unmodifiableSet(selection);
    }

    public Iterator<E> iterator() {
        return selection.iterator();
    }

    public String toString() {
        String selection2 = "";
        boolean start = true;
        for (E object : selection) {
            if (!start) {
                selection2 += ",";
            } else {
                start = false;
            }
            selection2  += object.toString();
        }
        return "SimpleSelection{" +
                "selected=" + selection2 +
                '}';
    }
}
