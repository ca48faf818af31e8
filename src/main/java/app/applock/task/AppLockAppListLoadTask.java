/*
 * Builds the list of launchable apps that are not yet locked and appends it to a presenter's view.
 * doInBackground asks AppLockManager for the launchable and the locked apps and removes each
 * locked app from the launchable list. It then loads labels for what remains and sorts it, and
 * onPostExecute passes the result to the view's appendItems.
 */
package app.applock.task;

import android.annotation.SuppressLint;
import android.content.Context;

import app.applock.AppLockManager;
import task.BaseAsyncTask;
import app.packages.AppPackageName;
import app.presenter.ItemListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ora.lib.applock.ui.presenter.AppLockAppListPresenter;

public final class AppLockAppListLoadTask extends BaseAsyncTask {
    public Callback callback;

    @SuppressLint({"StaticFieldLeak"})
    public final Context mContext;

    public AppLockAppListLoadTask(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public final void onPostExecute(Object obj) {
        List<AppPackageName> arrayList = (List<AppPackageName>) obj;
        Callback callback = this.callback;
        if (callback != null) {

            // The callback is cast to AppLockAppListPresenter.Callback, and nothing is shown once
            // its presenter's view is null.
            ItemListView itemListView = (ItemListView) ((AppLockAppListPresenter.Callback) callback).presenter.view;
            if (itemListView != null) {
                itemListView.appendItems(arrayList);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        Callback callback = this.callback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        Context context = this.mContext;
        ArrayList<AppPackageName> launchableApps = AppLockManager.getInstance(context).getLaunchableApps();
        ArrayList<AppPackageName> arrayList = new ArrayList<AppPackageName>();

        Iterator it = AppLockManager.getInstance(context).getLockedPackages().iterator();
        while (it.hasNext()) {
            AppPackageName installedAppInformation = (AppPackageName) it.next();

            // indexOf matches by AppPackageName equality, so locked apps that are not launchable
            // are skipped. Example: launchable [A, B, C] with locked [B, X] leaves [A, C].
            int indexOf = launchableApps.indexOf(installedAppInformation);
            if (indexOf >= 0) {
                arrayList.add(installedAppInformation);
                launchableApps.remove(indexOf);
            }
        }

        Iterator it2 = launchableApps.iterator();
        while (it2.hasNext()) {
            AppPackageName installedAppInformation2 = (AppPackageName) it2.next();

            // Labels are loaded only for the apps that will be returned, and before the sort.
            installedAppInformation2.loadLabel(context);
        }

        Collections.sort(launchableApps);
        return new ArrayList(launchableApps);
    }

    public interface Callback {
    }
}
