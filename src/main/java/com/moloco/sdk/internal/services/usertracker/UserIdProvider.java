/*
 * Single call taking an f_2 typed on String and returning a nullable Object.
 */
package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tq.f_2;

public interface UserIdProvider {

    @Nullable
    Object getUserId(@NotNull f_2<? super String> continuation);
}
