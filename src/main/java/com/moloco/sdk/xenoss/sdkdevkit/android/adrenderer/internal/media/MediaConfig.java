/*
 * Value object for media download settings: chunk size, a streaming flag, a double for minimum
 * streaming playable duration on timeout, and a disk clean-up limit. The limit is not a
 * constructor argument, so every instance gets the same fixed value. equals, hashCode and toString
 * cover all four fields, so two configs built from the same three arguments are equal and hash
 * alike.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final int mediaCacheDiskCleanUpLimit;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    /**
     * Argument order differs from field order: chunk size, then duration, then the streaming flag.
     */
    public MediaConfig(int chunkSize, double minStreamingPlayableDurationOnTimeoutSecs, boolean isStreamingEnabled) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
        // 200 MiB
        this.mediaCacheDiskCleanUpLimit = 209715200;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        // Double.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart, consistent with
        // Double.hashCode below.
        return this.chunkSize == mediaConfig.chunkSize && this.isStreamingEnabled == mediaConfig.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0 && this.mediaCacheDiskCleanUpLimit == mediaConfig.mediaCacheDiskCleanUpLimit;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.chunkSize) * 31;
        int streaming = this.isStreamingEnabled ? 1 : 0;
        // Computes ((chunkSize*31 + flag)*31 + Double.hashCode(duration))*31 + limit with int
        // overflow; for the defaults (512000, false, 1.0): 492032000 + 1072693248 = 1564725248,
        // times 31 wraps to 1261842432, plus 209715200 gives 1471557632.
        return Integer.hashCode(this.mediaCacheDiskCleanUpLimit) + ((Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + ((hash + streaming) * 31)) * 31);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("MediaConfig(chunkSize=");
        sb.append(this.chunkSize);
        sb.append(", isStreamingEnabled=");
        sb.append(this.isStreamingEnabled);
        sb.append(", minStreamingPlayableDurationOnTimeoutSecs=");
        sb.append(this.minStreamingPlayableDurationOnTimeoutSecs);
        sb.append(", mediaCacheDiskCleanUpLimit=");
        return androidx.activity.b_2.f(sb, this.mediaCacheDiskCleanUpLimit, ')');
    }
}
