// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.p1_2;

public class AppLovinAdServiceImpl {
    public static void f(AppLovinAdServiceImpl service, p1_2 task) {
    }
}
