// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import android.content.Context;

public class yr_2 {
    public static void c(qr_2 target) {
    }

    public static void h(Context context, rr_2 first, qr_2 second) {
    }

    public static void e(ls_2 target) {
    }
}
