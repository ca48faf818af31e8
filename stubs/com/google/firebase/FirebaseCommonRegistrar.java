// Stand-in for Firebase's common component registrar (Firebase is not served here): it makes an
// installer name safe to use in a user agent.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
