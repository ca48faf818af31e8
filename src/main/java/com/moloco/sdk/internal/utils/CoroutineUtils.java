package com.moloco.sdk.internal.utils;

import app.functions.l;

import mr.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {

    // Runs the block directly when the lock's key is already in the coroutine context,
    // otherwise runs it with the lock's element added to the context.
    @Nullable
    public static final Object runOnceInContext(@NotNull vr.d_2 lock, @NotNull l block, @NotNull vq.c continuation) {
        // A lookup key wrapping the lock, used to detect whether the current context already holds
        // it.
        LockKey key = new LockKey(lock);
        // Skipping the wrapper when the key is present avoids re-entering the same lock from a
        // nested call.
        return continuation.getContext().get(key) != null ? block.invoke(continuation) : g_2.f(continuation, new LockElement(key), new LockedBlock(lock, block, null));
    }
}
