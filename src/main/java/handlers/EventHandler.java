/*
 * Takes one event at a time through onEvent.
 */
package handlers;

import app.async.dispatch.EventData;

/**
 * A listener that the callback classes hand one event to at a time.
 */
public interface EventHandler {
    void onEvent(EventData data);
}
