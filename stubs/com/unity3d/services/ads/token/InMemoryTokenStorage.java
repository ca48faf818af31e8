// Stand-in for the Unity Ads SDK's token storage (the SDK is not served here): it keeps the last
// token in memory.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    private static volatile String token;

    public static void a(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }
}
