/*
 * Called once per interval change; AbstractMutableInterval calls its listeners in the order they
 * were added.
 */
package com.daltevex.interval;

public interface IntervalListener {

    void intervalChanged(IntervalEvent event);

}
