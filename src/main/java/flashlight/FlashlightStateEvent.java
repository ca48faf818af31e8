/*
 * A mutable one-field event; isOn stays false until it is set.
 */
package flashlight;

/**
 * Posted on the event bus when the torch is switched on or off.
 */
public final class FlashlightStateEvent {
    public boolean isOn;
}
