/*
 * Holds a nullable Context in a volatile field, so a write is visible to other threads, next to a
 * copy-on-write listener set that can be iterated while it changes.
 */
package app.context;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextRegistry {
    @Nullable public volatile Context context;
    @NotNull public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
