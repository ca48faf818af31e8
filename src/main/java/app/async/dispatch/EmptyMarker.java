/*
 * Marker interface with no members: implementing it adds only a type, no behavior.
 */
package app.async.dispatch;

public interface EmptyMarker {
}
