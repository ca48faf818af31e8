/*
 * Loads and saves user data; saving takes one string, and both calls take a
 * UserTrackerContinuation and return a nullable Object.
 */
package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserDataStore {

    @Nullable
    Object loadUserData(@NotNull UserTrackerContinuation continuation);

    @Nullable
    Object saveUserData(@NotNull String none, @NotNull UserTrackerContinuation continuation);
}
