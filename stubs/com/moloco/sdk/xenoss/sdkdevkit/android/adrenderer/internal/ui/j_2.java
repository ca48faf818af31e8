// Stand-in for an internal class of the Moloco SDK (not served here).
// A view holder whose a opens links.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class j_2 {
    public final a_2 a;

    public j_2(a_2 a) {
        this.a = a;
    }

    /** Opens a URL. */
    public interface a_2 {
        void a(String url);
    }
}
