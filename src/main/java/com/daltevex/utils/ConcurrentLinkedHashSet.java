package com.daltevex.utils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set that keeps insertion order and can be iterated while it changes: each iterator walks a
 * snapshot.
 */
public class ConcurrentLinkedHashSet<E> extends CopyOnWriteArraySet<E> {
}
