// Stand-in for a media player's audio output events under a renamed name.
package app.dispatch3;

public class AudioOutput {
    /** An audio track configuration event. */
    public static class MediaPeriodEvent {
        public final int encoding;
        public final int sampleRate;
        public final int channelConfig;

        public MediaPeriodEvent(int encoding, int sampleRate, int channelConfig) {
            this.encoding = encoding;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
        }
    }

    /** A sink listener's task. */
    public interface MediaPeriodTask {
    }
}
