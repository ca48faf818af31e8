/*
 * Starts init from a string and a MediationInfo that, unlike InitApi.startInit, may be null here;
 * the f_2 argument is typed on the same ResponseBody.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.FetchCompleteListener;
import com.moloco.sdk.internal.ResponseBody;
import com.moloco.sdk.publisher.MediationInfo;

import tq.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediationInitializer {
    @Nullable
    Object initWithMediation(@NotNull String str, @Nullable MediationInfo mediationInfo, @NotNull f_2<? super ResponseBody<FetchCompleteListener, InitResult>> fn);
}
