/*
 * Receives each change of a bounded interval's minimum or maximum as one event.
 */
package com.daltevex.interval;

public interface BoundedIntervalListener {

    void boundedIntervalChanged(BoundedIntervalEvent event);

}
