// Stand-in for a media player's audio renderer under a renamed name: its event holder and the sink listener that reaches it.
package app.dispatch3;

public class AudioRenderer {
    public AudioRendererEvents.RendererEventHolder eventHolder;

    public static class SinkListener implements AudioOutput.MediaPeriodTask {
        public final AudioRenderer owner;

        public SinkListener(AudioRenderer owner) {
            this.owner = owner;
        }
    }
}
