// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

public class q2_2 {
    public static Object u(v4_2 value) {
        return value;
    }

    public static Object t(v4_2 value) {
        return value;
    }
}
