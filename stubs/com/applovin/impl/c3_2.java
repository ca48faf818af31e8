// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import android.content.Context;

public class c3_2 {
    public static void b(c3_2 controller, Context context) {
    }
}
