/*
 * Reads session settings from the app's manifest metadata, loaded once in the constructor through
 * the package manager with flag 128, PackageManager.GET_META_DATA. Each getter returns null when
 * its key is absent, so callers can tell an unset value from a set one. updateSettings has nothing
 * to fetch and returns AdLoadCallback.INSTANCE at once.
 */
package sessionconfig;

import android.content.Context;
import android.os.Bundle;

import coroutines.FlowContinuation;
import durations.Duration;
import durations.DurationConversions;
import durations.DurationUnit;
import runtime.AdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManifestSessionConfig implements SessionConfigSource {
    public final Bundle metaData;

    public ManifestSessionConfig(@NotNull Context context) {
        try {
            Bundle metaData2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            Bundle metaData3;
            // An app without metadata gives null; Bundle.EMPTY takes its place so the getters
            // never need a null check.
            if (metaData2 != null) {
                metaData3 = metaData2;
            } else {
                metaData3 = Bundle.EMPTY;
            }
            this.metaData = metaData3;
        } catch (Throwable origin) {
            throw rethrow(origin);
        }
    }

    @Override
    @Nullable
    public final Boolean isEnabled() {
        if (this.metaData.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    @Nullable
    public final Object updateSettings(@NotNull FlowContinuation<? super AdLoadCallback> flowContinuation) {
        return AdLoadCallback.INSTANCE;
    }

    @Override
    @Nullable
    public final Duration getRestartTimeout() {
        Integer num;
        // The value is read as whole seconds: 1800 becomes a Duration of 1800 seconds, or 30
        // minutes.
        if (this.metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            num = Integer.valueOf(this.metaData.getInt("firebase_sessions_sessions_restart_timeout"));
        } else {
            num = null;
        }
        if (num != null) {
            return new Duration(DurationConversions.toDuration(num.intValue(), DurationUnit.SECONDS));
        }
        return null;
    }

    @Override
    @Nullable
    public final Double getSamplingRate() {
        if (this.metaData.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
