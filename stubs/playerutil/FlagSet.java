// Stand-in for a second bundled ad SDK copy of ExoPlayer's set of event flags.
package playerutil;

public final class FlagSet {
    private final int[] flags;

    public FlagSet(int... flags) {
        this.flags = flags.clone();
    }

    public boolean contains(int flag) {
        for (int f : flags) {
            if (f == flag) return true;
        }
        return false;
    }
}
