// Stand-in for a media player's audio event dispatcher under a renamed name.
package audio;

public class AudioEventDispatcher {
    public interface Listener {
        void onAudioCodecError(Exception error);
    }

    public final Listener listener;

    public AudioEventDispatcher(Listener listener) {
        this.listener = listener;
    }
}
