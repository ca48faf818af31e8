// Stand-in for the Facebook SDK's fetched app settings (the SDK is not served here).
package com.facebook.internal;

import org.json.JSONArray;

public class o_2 {
    /** The SDK update message, if any. */
    public String j;
    /** The restrictive data filter rules. */
    public JSONArray t;

    public o_2(String j, JSONArray t) {
        this.j = j;
        this.t = t;
    }
}
