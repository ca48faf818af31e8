/*
 * Base for back-press handlers: a subclass supplies handleOnBackPressed, while the public fields
 * carry its enabled flag, an optional hook for enabled changes and its list of cancellables.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OnBackPressedCallback {

    @NotNull
    public final CopyOnWriteArrayList<Cancellable> cancellables;

    @Nullable
    public Function0<Unit> enabledChangedCallback;
    public boolean isEnabled;

    public OnBackPressedCallback(boolean enabled) {
        this.isEnabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public abstract void handleOnBackPressed();
}
