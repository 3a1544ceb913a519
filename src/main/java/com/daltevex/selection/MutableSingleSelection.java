package com.daltevex.selection;

/**
 * A single selection that can be changed.
 */
public interface MutableSingleSelection<E> extends SingleSelection<E>, MutableSelection<E> {
}
