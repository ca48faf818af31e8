// Stand-in for Firebase Remote Config's fetch metadata store (Firebase is not served here): the
// fetch status and time are kept in its preferences (a), written under its lock (b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class d_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public d_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
