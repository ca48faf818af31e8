// Stand-in for a media3 internal class under its shortened name (a media source list and its forwarding listener).
package androidx.media3.exoplayer;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.MediaSource;

public class k_2 {
    /** The events listener the forwarding listener reports to. */
    public Listener h;

    public interface Listener {
        void J(@Nullable Integer windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @Nullable Exception error);

        void o(@Nullable Integer windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

        void F(@Nullable Integer windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

        default void dispatchSessionAcquired(@Nullable Integer windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int state) {
        }
    }

    /** The forwarding listener; this$0 is its owning list. */
    public static class a_2 {
        public final k_2 this$0;

        public a_2(k_2 owner) {
            this.this$0 = owner;
        }
    }
}
