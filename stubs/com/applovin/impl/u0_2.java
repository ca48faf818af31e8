// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {
    public static void b(u0_2 target, q0_2 item, Activity activity) {
    }
}
