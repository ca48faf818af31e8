// Stand-in for Google's User Messaging Platform (UMP) ConsentForm (the SDK is not served here).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
