// Stand-in for a media player's video renderer listener under a shortened name, and its event dispatcher a_2.
package pe;

public interface j_2 {
    /** Video enabled, with the counters. */
    void a(o4.c counters);

    class a_2 {
        public final j_2 b;

        public a_2(j_2 listener) {
            this.b = listener;
        }
    }
}
