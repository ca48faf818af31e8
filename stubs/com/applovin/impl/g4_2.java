// Stand-in for an AppLovin SDK internal (the SDK is not served here): only the callback type the
// app's adapter implements.
package com.applovin.impl;

public final class g4_2 {
    public interface a_2 {
        void a(Object result);
    }
}
