/*
 * Lazily creates one shared holder of the application context and the system ActivityManager,
 * built from whichever activity asks first; later calls return that same holder and ignore their
 * argument.
 */
package app.devicestatus;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

public final class ActivityManagerHolder {
    @SuppressLint("StaticFieldLeak")
    public static volatile ActivityManagerHolder instance;
    public final Context appContext;
    public final ActivityManager activityManager;

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built holder,
     * and the second check stops two racing callers from both constructing one.
     */
    public static ActivityManagerHolder getInstance(DeviceStatusActivity context) {
        if (instance == null) {
            synchronized (ActivityManagerHolder.class) {
                if (instance == null) {
                    instance = new ActivityManagerHolder(context);
                }
            }
        }
        return instance;
    }

    public ActivityManagerHolder(DeviceStatusActivity context) {
        this.appContext = context.getApplicationContext();
        this.activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
