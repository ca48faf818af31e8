// Stand-in for a media player's listener list under a renamed name.
package playback;

public class PlayerListeners {
    public interface Listener {
    }
}
