// Stand-in for Firebase Crashlytics (Firebase is not served here): it keeps the collection switch
// and reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    /**
     * Kept in memory only here; Crashlytics persists this setting across launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }
}
