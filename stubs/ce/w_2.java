// Stand-in for the data transport runtime under a shortened name: its uploader d records what it was asked to send.
package ce;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    private static final w_2 INSTANCE = new w_2();
    public final Uploader d = new Uploader();

    public static w_2 a() {
        return INSTANCE;
    }

    public static class Uploader {
        public final List<u_2.Context> requested = new ArrayList<>();

        public synchronized void a(u_2.Context context, int attemptNumber) {
            requested.add(context);
        }
    }
}
