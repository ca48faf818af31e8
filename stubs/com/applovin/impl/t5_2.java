// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxError;

public class t5_2 {
    public static void i(t5_2 target, MaxError error) {
    }
}
