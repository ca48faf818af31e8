/*
 * A singleton that turns a fixed list of package names into AppPackageName objects for app-lock
 * setup. The list is the whole of the recommendation, and nothing here checks what is installed.
 */
package app.applock;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.packages.AppPackageName;

/**
 * The apps suggested for locking when app lock is set up: chat, social, mail, photo and payment
 * apps, most private first. Only the ones installed and launchable are offered (the callers
 * match them against the launchable apps).
 */
public final class LockAppRecommender {
    public static final Logger2 LOG = Logger2.create(LockAppRecommender.class);
    @SuppressLint({"StaticFieldLeak"})
    public static volatile LockAppRecommender sInstance;

    /**
     * Array order is the priority order, and loadLockApps keeps it, so moving an entry changes
     * where it is suggested.
     */
    public static final String[] RECOMMENDED_PACKAGES = {
            "com.whatsapp",
            "com.facebook.orca",
            "com.facebook.katana",
            "com.instagram.android",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.tencent.mm",
            "jp.naver.line.android",
            "com.viber.voip",
            "com.skype.raider",
            "com.google.android.apps.messaging",
            "com.android.mms",
            "com.samsung.android.messaging",
            "com.google.android.gm",
            "com.google.android.apps.photos",
            "com.android.gallery3d",
            "com.sec.android.gallery3d",
            "com.miui.gallery",
            "com.twitter.android",
            "com.zhiliaoapp.musically",
            "com.google.android.apps.walletnfcrel",
            "com.paypal.android.p2pmobile",
            "com.android.vending",
            "com.android.contacts",
            "com.google.android.contacts",
            "com.google.android.dialer",
    };

    public final Context context;

    public LockAppRecommender(Context context) {
        // Stores the application context, so the static instance never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static LockAppRecommender getInstance(Context context) {
        // Double-checked locking over the volatile field. The context from the first call is the
        // one kept, and later contexts are ignored.
        if (sInstance == null) {
            synchronized (LockAppRecommender.class) {
                if (sInstance == null) {
                    sInstance = new LockAppRecommender(context);
                }
            }
        }
        return sInstance;
    }

    /** The recommended packages in order of priority. */
    public ArrayList<AppPackageName> loadLockApps() {
        // Sized to the array and built anew on each call, so callers may change the returned list
        // without affecting the next result.
        ArrayList<AppPackageName> apps = new ArrayList<>(RECOMMENDED_PACKAGES.length);
        for (String packageName : RECOMMENDED_PACKAGES) {
            apps.add(new AppPackageName(packageName));
        }
        return apps;
    }
}
