// Stand-in for a bundled ad SDK's copy of ExoPlayer's set of event flags.
package player;

public final class EventFlags {
    private final int[] flags;

    public EventFlags(int... flags) {
        this.flags = flags.clone();
    }

    public boolean contains(int flag) {
        for (int f : flags) {
            if (f == flag) return true;
        }
        return false;
    }

    /**
     * A flag passed twice counts twice here, while ExoPlayer's FlagSet counts each flag once.
     */
    public int size() {
        return flags.length;
    }
}
