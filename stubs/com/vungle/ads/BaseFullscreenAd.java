// Stand-in for the Vungle SDK's BaseFullscreenAd (the SDK is not served here).
package com.vungle.ads;

public class BaseFullscreenAd {
}
