/*
 * Carries the model, affected set and locksmith that SimpleFilter passes in, and answers
 * membership against that set; the filtered and unfiltered views come from the base class.
 */
package com.daltevex.filter;

import java.util.Set;

/**
 * Simple filter event.
 *
 * 
 */
public class SimpleFilterEvent<E> extends AbstractFilterEvent<E> {
    final private Filter<E> model;
    private final Set<E> affected;
    private final Object locksmith;

    public SimpleFilterEvent(Filter<E> model, Set<E> affected, Object locksmith) {
        this.model = model;
        // Kept as passed, not copied; SimpleFilter builds a fresh set for each event.
        this.affected = affected;
        this.locksmith = locksmith;
    }

    @Override
    public Filter<E> getModel() {
        return model;
    }
    
    @Override
    public boolean isAffected(E element) {
        return affected.contains(element);
    }

    @Override
    public Set<E> getAffected() {
        return affected;
    }

    @Override
    public Object getLocksmith() {
        return locksmith;
    }
}
