// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import android.content.Context;

public class xr_2$b {
    public static void d(Context context, kr_2 data) {
    }

    public static void c(mr_2 target) {
    }
}
