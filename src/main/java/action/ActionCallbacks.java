/*
 * Only a holder for the Callback interface; the private constructor keeps it from being
 * instantiated.
 */
package action;

/**
 * Callbacks of a one-shot action screen.
 */
public final class ActionCallbacks {

    private ActionCallbacks() {
    }

    /** Told when the action is done and the screen may close. */
    public interface Callback {
        void onDone();
    }
}
