// Stand-in for a media player's decoder counters under a shortened name: a() brings them up to date.
package o4;

public class c {
    public int updates;

    public synchronized void a() {
        updates++;
    }
}
