package com.daltevex.selection;

import java.util.Set;

/**
 * Elements that are selected, with listeners notified of changes. Iterates the selected elements.
 */
public interface Selection<E> extends Iterable<E> {

    boolean isEnabled();

    /**
     * True when something is selected and the selection is enabled.
     */
    boolean isActive();

    boolean isSelected(E element);

    int getSelectedCount();

    Set<E> getSelectedSet();

    void addSelectionListener(SelectionListener<E> listener);

    /**
     * Holds the listener only weakly, so the caller must keep it reachable.
     */
    void addWeakSelectionListener(SelectionListener<E> listener);

    void removeSelectionListener(SelectionListener<E> listener);

    void removeSelectionListeners();
}
