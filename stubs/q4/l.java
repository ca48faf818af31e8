// Stand-in for a media player's audio renderer listener under a shortened name, and its event dispatcher a_2.
package q4;

import android.os.Handler;

public interface l {
    /** Audio disabled, with the final counters. */
    void l(o4.c counters);

    class a_2 {
        public final Handler a;
        public final l b;

        public a_2(Handler handler, l listener) {
            this.a = handler;
            this.b = listener;
        }
    }
}
