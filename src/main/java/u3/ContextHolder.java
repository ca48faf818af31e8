/*
 * Keeps the context given at construction in a final field for subclasses to use, without
 * converting it to the application context.
 */
package u3;

import android.content.Context;

/**
 * Base of the helpers that keep the context they were made with.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
