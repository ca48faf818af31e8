// Stand-in for a media player's audio listener event holder under a renamed name.
package app.audio;

public class AudioListenerEvents {
    public interface Listener {
        void onAudioDecoderReleased(String decoderName);

        void onAudioSinkError(Exception error);
    }

    /** One audio sink event and the listener it goes to. */
    public static class AudioSinkEvent {
        public final Listener listener;

        public AudioSinkEvent(Listener listener) {
            this.listener = listener;
        }
    }
}
