/*
 * Contract for a configuration store: a readiness check, a nullable version, lookup by class with
 * a second argument of the same type, and setConfig taking a fetch listener.
 */
package com.moloco.sdk.internal.services.config;

import com.moloco.sdk.FetchCompleteListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigStorage {
    boolean isReady();

    @Nullable
    String getVersion();

    <T> T getValue(@NotNull Class<T> cls, T t);

    void setConfig(@NotNull FetchCompleteListener fetchCompleteListener);
}
