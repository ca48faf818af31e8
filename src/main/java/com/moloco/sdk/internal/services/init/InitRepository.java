/*
 * Initialization split into four calls: fetching init config, processing an init result with a
 * fetch listener, restoring state, and finishing init. The last three take an InitRequest and a
 * step-specific continuation object, and each call returns a nullable Object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.FetchCompleteListener;

import oq.c0_2;

import tq.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitRepository {

    @Nullable
    Object fetchInitConfig(@NotNull f_2<? super c0_2> continuation);

    @Nullable
    Object processInitResult(@NotNull InitRequest request, @NotNull FetchCompleteListener fetchCompleteListener, @NotNull InitStepContinuation continuation);

    @Nullable
    Object restoreState(@NotNull InitRequest request, @NotNull RestoreStateContinuation continuation);

    @Nullable
    Object finishInit(@NotNull InitRequest request, @NotNull InitStepContinuation continuation);
}
