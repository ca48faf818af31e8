// Stand-in for an internal class of the Unity Ads SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer operationId, String data) {
    }
}
