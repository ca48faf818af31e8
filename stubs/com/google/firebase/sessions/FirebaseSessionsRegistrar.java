// Stand-in for Firebase Sessions' registrar (Firebase is not served here): no sessions component
// is made.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    public static Object c(Object container) {
        return null;
    }
}
