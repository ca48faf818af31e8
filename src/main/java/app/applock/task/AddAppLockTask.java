/*
 * Locks a set of apps in the background and tells a presenter's view when any were added.
 * onPreExecute copies the package names from the selected set into a list on the calling thread.
 * doInBackground passes that list to AppLockManager.insertLockedApps, and onPostExecute acts on
 * the count it returns.
 */
package app.applock.task;

import android.annotation.SuppressLint;
import android.content.Context;

import app.applock.AppLockManager;
import task.BaseAsyncTask;
import app.packages.AppPackageName;
import app.presenter.BaseContextView;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ora.lib.applock.ui.presenter.AddAppLockPresenter;

public final class AddAppLockTask extends BaseAsyncTask {
    /**
     * The callback must be a g_2 whose b_4 holds an AddAppLockPresenter, because onPostExecute
     * casts it that way. A null callback skips the notification.
     */
    public Callback callback;

    @SuppressLint({"StaticFieldLeak"})
    public final Context mContext;
    public final Set<AppPackageName> mSelectedApps;

    public final ArrayList<String> mSelectedPackages;

    public interface Callback {
    }

    public AddAppLockTask(Context context, HashSet<AppPackageName> selectedSet) {
        // The application context is kept so the task does not hold an activity alive.
        this.mContext = context.getApplicationContext();
        // The set is stored by reference, so changes made before onPreExecute runs are still
        // picked up.
        this.mSelectedApps = selectedSet;
        this.mSelectedPackages = new ArrayList();
    }

    @Override
    public final void onPostExecute(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The result is unboxed, so it must be a non-null Integer. A count of zero or less leaves
        // the view untouched.
        if (intValue > 0) {
            Callback callback1 = this.callback;
            if (callback1 != null) {
                BaseContextView baseContextView = (BaseContextView) ((AddAppLockPresenter) ((g_2) callback1).b_4).view;
                if (baseContextView != null) {

                    baseContextView.showLoading();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        Iterator it = this.mSelectedApps.iterator();
        while (it.hasNext()) {
            AppPackageName installedAppInformation = (AppPackageName) it.next();

            this.mSelectedPackages.add(installedAppInformation.packageName);
        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        return AppLockManager.getInstance(this.mContext).insertLockedApps(this.mSelectedPackages);
    }
}
