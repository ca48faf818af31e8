// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad or debugger
// runs, so the calls posted to it do nothing.
package com.applovin.impl;

public class k2_2 {
    /** Hears a network and its credentials. */
    public interface a_2 {
        void a(d2_2 network, j2_2 credential);
    }
}
