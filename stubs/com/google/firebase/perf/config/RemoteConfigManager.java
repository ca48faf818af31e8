// Stand-in for Firebase Performance's RemoteConfigManager (Firebase is not served here): it only
// keeps whether the config was activated.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public Boolean activated;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.activated = activated;
    }
}
