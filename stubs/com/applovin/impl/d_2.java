// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad or debugger
// runs, so the calls posted to it do nothing.
package com.applovin.impl;

import android.app.Activity;

public class d_2 {
    /** Runs a step once an activity is ready. */
    public interface b_2 {
        void a(Activity activity);
    }
}
