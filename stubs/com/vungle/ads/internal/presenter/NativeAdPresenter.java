// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so a click on its dialog only closes the dialog.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
