// Stand-in for the data transport implementation under a shortened name: its context a.
package ce;

public class u_2 {
    public final Context a;

    public u_2(Context context) {
        this.a = context;
    }

    /** A transport context; e(priority) gives the same backend at that priority. */
    public static class Context {
        public final String backendName;
        public final zd.e_2 priority;

        public Context(String backendName, zd.e_2 priority) {
            this.backendName = backendName;
            this.priority = priority;
        }

        public Context e(zd.e_2 newPriority) {
            return new Context(backendName, newPriority);
        }
    }
}
