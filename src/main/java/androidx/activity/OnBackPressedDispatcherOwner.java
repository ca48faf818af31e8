/*
 * A lifecycle owner that also exposes a non-null OnBackPressedDispatcher.
 */
package androidx.activity;

import org.jetbrains.annotations.NotNull;

public interface OnBackPressedDispatcherOwner extends androidx.lifecycle.LifecycleOwner {
    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
