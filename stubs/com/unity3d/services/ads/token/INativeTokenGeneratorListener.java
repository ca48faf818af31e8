// Stand-in for the Unity Ads SDK's token listener (the SDK is not served here).
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
