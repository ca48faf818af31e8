// Stand-in for the Vungle SDK's BannerAd (the SDK is not served here).
package com.vungle.ads;

public class BannerAd {
}
