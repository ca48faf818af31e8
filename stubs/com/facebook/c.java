// Stand-in for the Facebook SDK's settings holder (the SDK is not served here and is never
// initialised, so there is no application context or id).
package com.facebook;

import android.content.Context;
import android.os.AsyncTask;
import java.util.concurrent.Executor;

public class c {
    /** The Graph API domain. */
    public static final String s = "facebook.com";

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    /** The application context; the SDK is never initialised here, so this throws. */
    public static Context a() {
        if (applicationContext == null) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
        return applicationContext;
    }

    /** The Facebook application id; the SDK is never initialised here, so this throws. */
    public static String b() {
        if (applicationId == null) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
        return applicationId;
    }

    public static Executor c() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** Whether logging of the category is on: no logging behaviour is enabled here. */
    public static boolean h(Object category) {
        return false;
    }
}
