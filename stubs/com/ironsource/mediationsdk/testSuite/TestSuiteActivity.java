// Stand-in for the ironSource SDK's test suite screen (the SDK is not served here): it only closes.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    /** Closes the test suite screen. */
    public static void c(TestSuiteActivity activity) {
        activity.finish();
    }
}
