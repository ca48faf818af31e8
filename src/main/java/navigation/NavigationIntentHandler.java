package navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

/**
 * An app open that names a screen of this app (the "navigate_to" extra, a class name) opens that
 * screen on top of the main one, if the manifest lets other apps open it (exported); any other
 * name opens nothing.
 */
public final class NavigationIntentHandler {
    public static final String EXTRA_NAVIGATE_TO = "navigate_to";

    private NavigationIntentHandler() {}

    public static boolean handle(Activity activity, Intent intent) {
        if (intent == null) return false;
        String target = intent.getStringExtra(EXTRA_NAVIGATE_TO);
        if (TextUtils.isEmpty(target)) return false;
        intent.removeExtra(EXTRA_NAVIGATE_TO);
        Intent open = new Intent();
        open.setComponent(new ComponentName(activity, target));
        ActivityInfo info = open.resolveActivityInfo(activity.getPackageManager(), 0);
        if (info == null || !info.exported) return false;
        activity.startActivity(open);
        return true;
    }
}
