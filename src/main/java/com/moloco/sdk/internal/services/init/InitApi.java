/*
 * Init backend contract: fetchInitConfig takes an f_2 and returns a nullable Object, and startInit
 * takes a string, a non-null MediationInfo and an f_2 typed on a ResponseBody of
 * FetchCompleteListener and InitResult.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.FetchCompleteListener;
import com.moloco.sdk.internal.ResponseBody;
import com.moloco.sdk.publisher.MediationInfo;

import oq.c0_2;

import tq.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitApi {

    @Nullable
    Object fetchInitConfig(@NotNull f_2<? super c0_2> s);

    @Nullable
    Object startInit(@NotNull String none, @NotNull MediationInfo key, @NotNull f_2<? super ResponseBody<FetchCompleteListener, InitResult>> fn);
}
