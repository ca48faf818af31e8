/*
 * Loads the locked apps off the main thread, loads each one's label, sorts them and hands the list
 * to the listener. The three public fields have no constructor, so they must be set before the
 * task runs.
 */
package app.applock.task;

import android.annotation.SuppressLint;
import android.content.Context;

import ads.util.AdUtils;

import app.applock.AppLockManager;
import task.BaseAsyncTask;
import app.packages.AppPackageName;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppListLoadTask extends BaseAsyncTask {
    public AppLockManager mAppLockManager;
    public Listener mListener;

    @SuppressLint({"StaticFieldLeak"})
    public Context mContext;

    public interface Listener {
    }

    @Override
    public final void onPostExecute(Object obj) {

        List<AppPackageName> arrayList = (List) obj;
        Listener listener = this.mListener;
        if (listener != null) {
            // The listener must be a k_2, because it is cast before onLoadFinished is called.
            k_2 k2 = (k_2) listener;
            k2.onLoadFinished(arrayList);

        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {

        ArrayList<AppPackageName> lockedPackages = mAppLockManager.getLockedPackages();
        // An empty locked list yields null, not an empty list, so the listener then receives null.
        if (AdUtils.isEmptyCollection(lockedPackages)) {
            return null;
        }
        AppPackageName installedAppInformation;
        Iterator it = lockedPackages.iterator();
        while (it.hasNext()) {
            installedAppInformation = (AppPackageName) it.next();
            installedAppInformation.loadLabel(mContext);

        }
        Collections.sort(lockedPackages);
        return lockedPackages;
    }
}
