/*
 * Loads the locked app entries in the background, keeps only those still installed, loads their
 * labels, sorts them and hands the list to the callback. The manager and context fields must be
 * set before the task runs.
 */
package app.applock.task;

import android.annotation.SuppressLint;
import android.content.Context;

import ads.util.AdUtils;

import app.applock.AppLockManager;
import task.BaseAsyncTask;
import app.foreground.SystemUtils;
import app.packages.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InstalledAppsLoadTask extends BaseAsyncTask {
    public Callback callback;
    public AppLockManager manager;

    @SuppressLint({"StaticFieldLeak"})
    public Context context;

    public interface Callback {
        void onLoadFinished(List list);
    }

    @Override
    public final void onPostExecute(Object obj) {
        List<AppEntry> arrayList = (List<AppEntry>) obj;
        Callback callback1 = this.callback;
        if (callback1 != null) {
            // A null result is passed through unchanged.
            callback1.onLoadFinished(arrayList);

        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {

        ArrayList<AppEntry> lockedAppInfos = manager.getLockedAppInfos();
        if (AdUtils.isEmptyCollection(lockedAppInfos)) {
            // No locked entries yields null rather than an empty list.
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = lockedAppInfos.iterator();
        while (it.hasNext()) {
            AppEntry installedAppInformation = (AppEntry) it.next();

            // Entries whose package is no longer installed are dropped, and their labels are never
            // loaded.
            if (SystemUtils.isAppInstalled(context, installedAppInformation.packageName)) {
                installedAppInformation.loadLabel(context);

                arrayList.add(installedAppInformation);

            }
        }
        // If every entry was dropped, an empty list is returned, unlike the null returned when
        // there are no locked entries.
        Collections.sort(arrayList);
        return arrayList;
    }
}
