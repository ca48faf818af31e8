// Stand-in for an internal class of the AppLovin SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.applovin.impl;

import android.view.View;

public class z0_2 {
    public static void f(z0_2 target, View view) {
    }
}
