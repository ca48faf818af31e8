/*
 * Glide app module that appends the two icon loaders to Glide's registry. It also holds a
 * background task that clears Glide's disk cache in runInBackground and then its memory cache in
 * onPostRun. That split follows Glide's rule that disk clearing must not run on the main thread,
 * while memory clearing must.
 */
package ora.lib.common.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import app.analytics.Logger2;

import task.BaseAsyncTask;

import ora.lib.main.ui.activity.developer.DeveloperActivity;

import glide.transform.PackageNameProvider;
import glide.transform.PathProvider;

// Registers loaders for the icons of APK files and of installed packages
public final class OraGlideModule extends com.bumptech.glide.module.AppGlideModule {
    private static final Logger2 LG = new Logger2("OraGlideModule");

    @Override
    public void registerComponents(Context cxt, Glide glide, Registry rstry) {
        // append places these loaders after any already registered for the same model and data
        // types.
        rstry.append(PathProvider.class, InputStream.class, new ApkIconModelLoader.ApkIconLoaderFactory());
        rstry.append(PackageNameProvider.class, InputStream.class, new PackageIconModelLoader.PackageIconLoaderFactory());
    }

    public static final class ClearGlideCacheTask extends BaseAsyncTask<Void, Void, Void> {
        @SuppressLint("StaticFieldLeak")
        private final Context appContext;

        public ClearGlideCacheTask(DeveloperActivity act) {
            // Only the application context is kept, so the task does not hold on to the activity.
            appContext = act.getApplicationContext();
        }

        @Override public Void runInBackground(Void[] nuls) {
            Glide.get(appContext).clearDiskCache();
            LG.info("Clear glide disk cache");
            return null;
        }

        @Override public void onPostRun(Void nul) {
            Glide.get(appContext).clearMemory();
            LG.info("Clear glide memory cache");
        }
    }
}
