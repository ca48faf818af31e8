/*
 * Declares a provider that reports, through a Kotlin coroutine continuation, whether a flag is
 * enabled.
 */
package app.common.contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlagProvider extends base.BaseProvider {
    @Nullable Object isEnabled(@NotNull kotlin.coroutines.Continuation<? super Boolean> continuation);
}
