/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package app.serialization2;

public final class EmptyMarker {
}
