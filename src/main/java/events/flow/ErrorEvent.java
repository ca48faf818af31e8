/*
 * Marker event with no data; receivers act on its type alone.
 */
package events.flow;

public final class ErrorEvent implements Event {
}
