// Stand-in for an internal class of the AppLovin SDK (not served here): only the click callback
// type the app's dispatch classes implement.
package com.applovin.impl;

import android.view.View;

public class d0_2 {
    public interface c {
        void a(View view);
    }
}
