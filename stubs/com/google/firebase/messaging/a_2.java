// Stand-in for Firebase Messaging's token store (Firebase is not served here): the app's shared
// preferences that hold token entries, and the entry's JSON form.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final SharedPreferences a;

    public a_2(Context context) {
        this.a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    /** One stored token entry. */
    public static final class a_3 {
        public final String a;

        public a_3(String token) {
            this.a = token;
        }

        /** The entry as stored: token, app version and time; null if it cannot be encoded. */
        public static String a(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
