/*
 * Only a namespace for the Callback interface; the private constructor prevents instances.
 */
package eventing;

/**
 * Holds the callback type that registered listeners are handed to, one listener per call.
 */
public final class CallbackRegistry {

    private CallbackRegistry() {
    }

    public interface Callback {
        void invoke(Object listener);
    }
}
