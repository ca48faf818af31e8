package androidx.activity;

import org.jetbrains.annotations.NotNull;

public interface OnBackPressedDispatcherOwner extends androidx.lifecycle.n_2 {
    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
