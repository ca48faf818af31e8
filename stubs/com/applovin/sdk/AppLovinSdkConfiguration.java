// Stand-in for AppLovin's AppLovinSdkConfiguration (the SDK is not served here): no country is known.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public String getCountryCode() { return ""; }
}
