// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class j_2 {
    public static void a(j_2 initializer, AppLovinSdkInitializationConfiguration configuration) {
    }

    public static void k(j_2 initializer, AppLovinSdk.SdkInitializationListener listener) {
    }

    public static void m(j_2 initializer) {
    }
}
