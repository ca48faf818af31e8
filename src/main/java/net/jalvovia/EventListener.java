/*
 * Abstract base with no methods; NONE is a shared anonymous instance, and Factory is empty.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public abstract class EventListener {

    @NotNull
    public static final EventListener NONE = new EventListener() {
    };

    public interface Factory {
    }
}
