/*
 * Builds a ComponentName that points at WorkManager's SystemJobService, and defines a log TAG
 * carrying WorkManager's prefix.
 */
package app.systemjob;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint({"ClassVerificationFailure"})
public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The component is built from the application context, whose package name ties it to this
        // app's SystemJobService.
        componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
