// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

public class d5_2 {
    public static void e(d5_2 target, r4_2 request, q4_2.a_2 result) {
    }
}
