/*
 * Tells the running AppLockMonitorService that one lock setting changed by sending it a
 * "config_changed" intent. The intent carries a ConfigChangedData whose configId selects the
 * setting, and the service reloads just that setting from the "app_lock" preferences. Nothing is
 * sent while "lock_enabled" is false.
 */
package ora.lib.applock.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.Logger2;

import app.foreground.ServiceStarter;

import ora.lib.applock.service.AppLockMonitorService;

import yh.RetryPolicy;

public final class ConfigChangeController {
    public static final Logger2 LOG = Logger2.create(ConfigChangeController.class);

    /**
     * The int goes through unchanged as configId; for example, 4 makes the service start its
     * background refresh thread.
     */
    public static void notifyConfigChanged(int iPatternCode, Context context) {
        sendConfigChanged(iPatternCode, context);
    }

    public static void sendConfigChanged(int iPatternCode, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        // only notify the monitor service while app lock is enabled
        if(sharedPreferences == null || !sharedPreferences.getBoolean("lock_enabled", false)) {
            return;
        }

        Intent intent = new Intent(context, AppLockMonitorService.class);
        intent.setAction("config_changed");

        ConfigChangeController.ConfigChangedData configChangedData = new ConfigChangeController.ConfigChangedData();
        configChangedData.configId = iPatternCode;

        intent.putExtra("config_changed_data", configChangedData);
        // The intent is delivered through ServiceStarter with the two flags and a RetryPolicy(15)
        // as given, not through a direct startService call.
        ServiceStarter.getInstance(context).startService(intent, false, false, new RetryPolicy(15));
    }

    public static class ConfigChangedData implements Parcelable {
        public static final Parcelable.Creator<ConfigChangeController.ConfigChangedData> CREATOR = new Parcelable.Creator<ConfigChangeController.ConfigChangedData>() {
            @Override // android.os.Parcelable.Creator
            public final ConfigChangeController.ConfigChangedData createFromParcel(Parcel parcel) {
                ConfigChangeController.ConfigChangedData configChangedData = new ConfigChangeController.ConfigChangedData();
                // Must read fields in the same order writeToParcel writes them. Today that is a
                // single int, so adding a field means changing both methods.
                configChangedData.configId = parcel.readInt();



                return configChangedData;
            }
            @Override // android.os.Parcelable.Creator
            public final ConfigChangeController.ConfigChangedData[] newArray(int size) {
                return new ConfigChangedData[size];
            }
        };

        public int configId;

        @Override
        public final int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(configId);
        }
    }

}
