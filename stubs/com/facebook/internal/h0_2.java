// Stand-in for the Facebook SDK's web dialog (the SDK is not served here): a plain dialog.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class h0_2 extends Dialog {
    public h0_2(Context context) {
        super(context);
    }
}
