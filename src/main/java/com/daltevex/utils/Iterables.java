package com.daltevex.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterable helpers.
 */
public class Iterables {

    /**
     * A test on one element.
     */
    public interface Condition<E> {
        boolean apply(E element);
    }

    /**
     * A lazy view of the elements that meet the condition, not a copy: each iteration tests each
     * element anew, so the view follows the current state of whatever the condition asks.
     */
    public static <E> Iterable<E> conditional(final Iterable<E> iterable, final Condition<E> condition) {
        return new Iterable<E>() {
            public Iterator<E> iterator() {
                final Iterator<E> iterator = iterable.iterator();
                return new Iterator<E>() {
                    private boolean found;
                    private E next;

                    public boolean hasNext() {
                        while (!found && iterator.hasNext()) {
                            E element = iterator.next();
                            if (condition.apply(element)) {
                                next = element;
                                found = true;
                            }
                        }
                        return found;
                    }

                    public E next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        found = false;
                        return next;
                    }

                    public void remove() {
                        throw new UnsupportedOperationException();
                    }
                };
            }
        };
    }
}
