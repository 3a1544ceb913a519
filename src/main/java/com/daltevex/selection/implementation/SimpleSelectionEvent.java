package com.daltevex.selection.implementation;

import com.daltevex.selection.Selection;

import java.util.Set;

/**
 * An event in a selection model
 *
 *
 */
public class SimpleSelectionEvent<E> extends AbstractSelectionEvent<E>
{
    private final Selection<E> model;
    /**
     * Elements whose state flipped, both newly selected and deselected. The set is stored as
     * passed in, not copied.
     */
    private final Set<E> affected;

    /**
     * Constructs a Selection Event. This object contains information if a selection status change. (De-)Selecting an object is interpreted as a change
     *
     * @param model
     * @param changed  Set with changed selection states
     */
    public SimpleSelectionEvent(Selection<E> model, Set<E> changed)
    {
        this.model = model;
        this.affected = changed;
    }

    /**
     * Gets the model associated with this event.
     * @return Selection associated with this change
     */
    public Selection<E> getModel()
    {
        return model;
    }

    public boolean isAffected(E element) {
        return affected.contains(element);
    }

    public Iterable<E> getAffected() {
        return affected;
    }

    public String toString() {
        String result = "SimpleSelectionEvent{" +
                "model=" + model +
                ", changes=";
        for (E element : affected) {
            // Shows each element's state as it is when toString runs, which can differ from when
            // the event fired.
            result += element + "(" + model.isSelected(element) +"),";
        }
        return result + '}';
    }
}
