// Stand-in for Play services' AdvertisingIdClient (not served here): no advertising id can be had.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // This always throws; the real client returns an Info when Play services answers.
        throw new IOException("Google Play services advertising id is not available");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() { return id; }
    }
}
