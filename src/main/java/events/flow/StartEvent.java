/*
 * Fieldless event type; matching its class is all a receiver needs.
 */
package events.flow;

public final class StartEvent implements Event {
}
