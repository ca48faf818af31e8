// Stand-in for an AppLovin SDK internal (the SDK is not served here): only the nested listener
// type that the app's adapter casts to.
package com.applovin.impl.mediation.ads;

public final class a_2 {
    public static final class a_3 {
    }
}
