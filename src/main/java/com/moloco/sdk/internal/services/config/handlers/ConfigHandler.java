/*
 * Contract that returns a non-null Configs from a FetchCompleteListener, plus a reset taking no
 * arguments.
 */
package com.moloco.sdk.internal.services.config.handlers;

import com.moloco.sdk.FetchCompleteListener;

import org.jetbrains.annotations.NotNull;

public interface ConfigHandler {

    @NotNull
    com.moloco.sdk.internal.configs.Configs loadConfig(@NotNull FetchCompleteListener fetchCompleteListener);

    @NotNull
    void reset();
}
