// Stand-in for the Facebook SDK's event logger (the SDK is not served here): events are dropped.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class m_2 {
    public m_2(Context context, String applicationId) {
    }

    /** Logs an event: nothing is sent without the SDK. */
    public void d(Bundle parameters, String eventName) {
    }

    public static final class a_2 {
        /** Starts automatic event logging: there is none without the SDK. */
        public static void b(Context context, String applicationId) {
        }
    }
}
