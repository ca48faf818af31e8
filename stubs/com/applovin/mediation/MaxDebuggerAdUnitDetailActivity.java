// Stand-in for AppLovin's mediation debugger screen (the SDK is not served here): an empty screen.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
