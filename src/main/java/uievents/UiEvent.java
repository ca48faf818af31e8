/*
 * Holds one int type, fixed at construction and never changed.
 */
package uievents;

/** An event a screen panel sends to its host, named by its type. */
public final class UiEvent {
    public final int type;

    public UiEvent(int type) {
        this.type = type;
    }
}
