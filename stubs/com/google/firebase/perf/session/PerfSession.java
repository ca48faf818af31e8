// Stand-in for Firebase Performance's PerfSession (Firebase is not served here).
package com.google.firebase.perf.session;

public class PerfSession {
}
