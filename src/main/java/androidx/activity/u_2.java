/*
 * Callback contract taking two SystemBarStyle values, a Window, its View and two flags, with no
 * result.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

public interface u_2 {
    void a(@NotNull SystemBarStyle style, @NotNull SystemBarStyle otherStyle, @NotNull Window window, @NotNull View view, boolean firstFlag, boolean secondFlag);
}
