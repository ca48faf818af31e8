// Stand-in for media3's package-private ExoPlayerImpl constant read by the listener events.
package player;

public final class PlayerImpl {
    public static final int DEFAULT_MODE = 0;

    private PlayerImpl() {
    }
}
