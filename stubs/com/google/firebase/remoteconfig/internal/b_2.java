// Stand-in for Firebase Remote Config's config container (Firebase is not served here): one set of
// configs as the service would hold it, the values (b) and when they were fetched (c). With no
// server behind it, none is fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONObject;

public class b_2 {
    public final JSONObject b;
    public final Date c;

    public b_2(JSONObject configs, Date fetchTime) {
        this.b = configs;
        this.c = fetchTime;
    }
}
