/*
 * Contract for a source of session settings; each getter returns null when the source has no
 * value, and updateSettings may suspend while refreshing them.
 */
package sessionconfig;

import coroutines.FlowContinuation;
import durations.Duration;
import runtime.AdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionConfigSource {
    @Nullable
    Boolean isEnabled();

    @Nullable
    Duration getRestartTimeout();

    @Nullable
    Double getSamplingRate();

    @Nullable
    Object updateSettings(@NotNull FlowContinuation<? super AdLoadCallback> flowContinuation);
}
