/*
 * Holds the set of package names treated as safe: the app's own package first, then a fixed list
 * of system and messaging apps. TelsaRaManager.addAppConfig creates the shared instance on first
 * use and checks membership to pick each app's intercept type.
 */
package app.telsara;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashSet;

import ora.lib.application.ApplicationDelegateManager;

public final class SafeAppWhitelist {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile SafeAppWhitelist instance = null;
    /**
     * The first element is read from ApplicationDelegateManager.instance during class
     * initialization, so that instance must be set before this class is first touched, or
     * initialization fails with a NullPointerException.
     */
    public static final String[] SAFE_PACKAGES = {ApplicationDelegateManager.instance.appInfo.packageName, "com.android.providers.downloads.ui", "com.google.android.talk", "com.android.settings", "com.google.android.deskclock", "com.google.android.calendar", "com.google.android.contacts", "com.whatsapp", "com.google.android.dialer", "com.google.android.apps.mPhotos", "com.google.android.keep", "com.google.android.apps.messaging", "com.android.server.telecom", "com.google.android.gm", "com.android.systemui", "com.android.phone", "com.facebook.orca", "android", "com.android.providers.telephony", "com.android.providers.downloads", "com.snapchat.android", "com.mcdonald.app", "com.flipkart.android", "panda.keyboard.emoji.theme", "jp.naver.line.android", "com.alibaba.android.rimet", "com.tencent.mm", "com.jb.gosms", "com.concentriclivers.mms.com.android.mms", "fr.slvn.mms", "com.android.mms", "com.sonyericsson.conversations"};
    public final HashSet<String> packages = new HashSet<>();

    public SafeAppWhitelist() {
        // Copying into a HashSet gives constant-time contains checks and drops any repeated names.
        Collections.addAll(this.packages, SAFE_PACKAGES);
    }
}
