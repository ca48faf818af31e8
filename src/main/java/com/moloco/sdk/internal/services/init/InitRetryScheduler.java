/*
 * Two scheduling calls that take a long and return a nullable c0_2; scheduleRetry also receives
 * the InitResult.
 */
package com.moloco.sdk.internal.services.init;

import oq.c0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitRetryScheduler {

    @Nullable
    c0_2 scheduleDelay(long j);

    @Nullable
    c0_2 scheduleRetry(@NotNull InitResult init , long j);
}
