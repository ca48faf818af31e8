// Stand-in for Firebase Performance's FirebasePerfUrlConnection (Firebase is not served here): it
// hands the connection back as it is, without monitoring it.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
