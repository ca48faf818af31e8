// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

public class p1_2 {
    public static void i(p1_2 task, String value) {
    }

    public static void h(p1_2 task, android.view.View view) {
    }
}
