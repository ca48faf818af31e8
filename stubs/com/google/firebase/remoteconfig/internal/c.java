// Stand-in for Firebase Remote Config's fetch handler (Firebase is not served here): it holds the
// backoff durations in minutes (k) and the metadata store its fetch outcomes go to (h).
package com.google.firebase.remoteconfig.internal;

public class c {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    public final d_2 h;

    public c(d_2 metadata) {
        this.h = metadata;
    }

    /** One fetch's response: its status and the fetched configs. */
    public static class a_2 {
        public final int status;
        public final b_2 configs;

        public a_2(int status, b_2 configs) {
            this.status = status;
            this.configs = configs;
        }
    }
}
