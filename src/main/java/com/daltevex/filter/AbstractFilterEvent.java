/*
 * Splits an event's affected elements into those the model filters and those it does not, by
 * testing each against getModel().isFiltered; subclasses supply only the model and the affected
 * set.
 */
package com.daltevex.filter;

import com.daltevex.utils.Iterables;

/**
 * Abstract filter event.
 *
 * 
 */
public abstract class AbstractFilterEvent<E> implements FilterEvent<E> {
    @Override
    public Iterable<E> getFiltered() {
        return Iterables.conditional(getAffected(), new Iterables.Condition<E>() {
            @Override
            public boolean apply(E element) {
                return getModel().isFiltered(element);
            }
        });
    }

    @Override
    public Iterable<E> getUnfiltered() {
        return Iterables.conditional(getAffected(), new Iterables.Condition<E>() {
            @Override
            public boolean apply(E element) {
                return !getModel().isFiltered(element);
            }
        });
    }
}
