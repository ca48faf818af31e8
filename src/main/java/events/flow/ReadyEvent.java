/*
 * Stateless event whose class alone is the message to collectors.
 */
package events.flow;

public final class ReadyEvent implements Event {
}
