/*
 * Forwards a payload and event name to an s_2 instance, but only in a process where a one-time
 * random draw turned sampling on, and only for event names that SystemDns.matches accepts against
 * "gps".
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.s_2;

import gr.RandomSource;

import kr.SystemDns;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyticsLogger {
    @NotNull
    public final s_2 logger;
    public static final boolean sampled;

    public AnalyticsLogger(@NotNull Context context) {
        this.logger = new s_2(context);
    }

    public final void logEvent(@Nullable Bundle payload, @Nullable String eventName) {
        if(sampled && SystemDns.matches(eventName, "gps", false)) {
            this.logger.a(payload, eventName);
        }
    }

    static {
        // The flag is fixed once when the class loads and is true only when the draw is at most
        // 1E-4, so every logEvent call in that process shares the same decision.
        sampled = RandomSource.shared.getRandom().nextDouble() <= 1E-4;
    }
}
