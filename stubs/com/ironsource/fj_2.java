// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class fj_2 {
    public static void c(fj_2 target, IronSourceError error) {
    }
}
