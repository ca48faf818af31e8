// Stand-in for the Vungle SDK's NativeAd (the SDK is not served here).
package com.vungle.ads;

public class NativeAd {
}
