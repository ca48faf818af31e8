/*
 * Callback that receives a non-null Context once one becomes available.
 */
package app.context;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextListener {
    void onContextAvailable(@NotNull Context context);
}
