// Stand-in for AppLovin MAX's mediation adapter wrapper, which the app's code names
// androidx.lifecycle.h_2 (the SDK is not served here): it wraps no adapter.
package androidx.lifecycle;

public class h_2 {
}
