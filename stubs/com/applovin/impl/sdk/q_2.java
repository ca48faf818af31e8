// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk;

import android.adservices.topics.GetTopicsRequest;

public class q_2 {
    public static void c(q_2 target, String value) {
    }

    public static void a(q_2 target, GetTopicsRequest request) {
    }
}
