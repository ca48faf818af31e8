/*
 * Receives the outcome of the search for a leftover APK file of a removed package. When an APK is
 * found, a notification task built from the context and the APK is posted to the owner's
 * main-thread handler. A null result is only logged. In both cases the outcome is written into the
 * caller's one-element flag array.
 */
package app.scan;

import android.content.Context;

import androidx.browser.customtabs.k_2;
import app.analytics.Logger2;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2;
import scanmodel.ApkFileInfo;

public final class DeleteDialogCallback implements PackageChangeListener.PackageCheckState.ResultListener {
    public final Context context;
    public final PackageChangeListener owner;


    /**
     * One-element array created by PackageChangeListener.onAppRemoved, which reads index 0 after
     * the search; it is the only way the result reaches that method.
     */
    public final boolean[] resultFlags;


    public final String packageName;

    public DeleteDialogCallback(PackageChangeListener owner, String packageName, boolean[] resultFlags, Context context) {
        this.owner = owner;
        this.packageName = packageName;
        this.resultFlags = resultFlags;
        this.context = context;
    }

    public void onApkFound(ApkFileInfo apk) {
        boolean shown;
        PackageChangeListener packageListener = this.owner;
        packageListener.getClass();
        Logger2 logger = PackageChangeListener.LOG;
        if (apk != null) {
            logger.debug("Show DeleteApk notification");
            // Posting to the main-looper handler runs the notification work on the main thread,
            // whichever thread reports the result.
            packageListener.mainHandler.post(new e_2(8, context, apk));
            shown = true;
        } else {
            k_2.i(new StringBuilder("Do not find apk, not show delete dialog, packageName: "), this.packageName, logger);
            shown = false;
        }

        this.resultFlags[0] = shown;
    }
}
