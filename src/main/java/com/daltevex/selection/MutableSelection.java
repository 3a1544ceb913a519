package com.daltevex.selection;

/**
 * A Selection that can be changed. Boolean results tell whether the selection actually changed.
 */
public interface MutableSelection<E> extends Selection<E> {

    /**
     * Clears all selections to empty.
     */
    boolean clearSelection();

    /**
     * Makes element the only selected value.
     */
    void setSelected(E value);

    /**
     * Sets whether the element should be selected or not.
     */
    void setSelected(E value, boolean isSelected);

    /**
     * Sets the given set of elements as selected, or removes them if
     * <code>isSelected</code> is false.
     */
    boolean setSelected(Iterable<E> elements, boolean isSelected);

    /**
     * Sets the given set of elements as selected, or removes them if
     * <code>isSelected</code> is false.
     */
    boolean setSelected(boolean isSelected, E... elements);

    /**
     * Makes a set of elements the only selection for model.
     */
    void setSelectedElements(E... elements);

    /**
     * Makes a set of values the only selection for this model.
     */
    void setSelectedElements(Iterable<E> selectedElements);

    /**
     * While disabled, the implementations in this package ignore every selection change.
     */
    void setEnabled(boolean enabled);
}
