package com.daltevex.selection.implementation;

import com.daltevex.selection.SingleSelection;

import java.util.HashSet;
import java.util.Set;

/**
 * An event in a selection model where an item can be selected at most.
 *
 *
 */
public class SingleSelectionEvent<E> extends AbstractSelectionEvent<E>
{
    private final SingleSelection<E> model;
    private final boolean hadPrevious;
    private final boolean hasCurrent;
    private final E previous;
    private final E current;
    /**
     * Built lazily by getAffected and cached for later calls.
     */
    private Set<E> affected;

    /**
     * Constructs a Selection Event. This object contains information if a selection status change. (De-)Selecting an object is interpreted as a change
     *
     * @param model Single Selection associated with the selection change
     * @param hadPrevious indicates if this selection had a selection before
     * @param hasCurrent indicates if this selection has a currently selected
     * @param previous Selected element before the change
     * @param current  Currently selected element
     */
    public SingleSelectionEvent(SingleSelection<E> model, boolean hadPrevious, boolean hasCurrent, E previous, E current)
    {
        this.model = model;
        this.hadPrevious = hadPrevious;
        this.hasCurrent = hasCurrent;
        this.previous = previous;
        this.current = current;
    }

    /**
     * Gets the model associated with this event.
     * @return Selection associated with this change
     */
    public SingleSelection<E> getModel()
    {
        return model;
    }

    /**
     * Returns previous selection
     * @return E
     */
    public E getPreviousSelection()
    {
        return previous;
    }

    /**
     * Returns current selection
     * @return E 
     */
    public E getCurrentSelection()
    {
        return current;
    }

    public boolean isAffected(E element) {
        // A null element is affected only where a flag marks null as selected, as in getAffected.
        // Other elements ignore the flags and compare only against previous and current.
        if (element == null) return hadPrevious && previous == null || hasCurrent && current == null;
        return element.equals(previous) || element.equals(current);
    }

    public Iterable<E> getAffected() {
        // Membership follows the flags rather than null checks, so a selected null value from
        // NullSingleSelection is included. For previous a, current null and hasCurrent false, the
        // set is {a}.
        if (affected == null) {
            affected = new HashSet<E>();
            if (hadPrevious) {
                affected.add(previous);
            }
            if (hasCurrent) {
                affected.add(current);
            }
        }
        return affected;
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer("SingleSelectionEvent{");
        buffer.append("previousSelection=").append(previous);
        buffer.append(", currentSelection=").append(current);
        buffer.append('}');
        return buffer.toString();
    }
}
