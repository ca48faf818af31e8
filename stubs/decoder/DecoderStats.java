// Stand-in for a media player's decoder counters under a renamed name: sync() brings them up to date.
package decoder;

public class DecoderStats {
    public int syncs;

    public synchronized void sync() {
        syncs++;
    }
}
