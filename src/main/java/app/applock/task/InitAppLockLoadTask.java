/*
 * Prepares the first app-lock screen: recommended launchable apps come first and start selected,
 * followed by all other launchable apps in sorted order. onPreExecute shows the view's empty
 * state. doInBackground builds the list and the selection into a Result, and onPostExecute passes
 * both to the view's showCollection.
 */
package app.applock.task;

import android.annotation.SuppressLint;
import android.content.Context;

import app.applock.AppLockManager;
import app.applock.LockAppRecommender;
import task.BaseAsyncTask;
import app.packages.AppPackageName;
import app.presenter.CollectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import ora.lib.applock.ui.presenter.InitAppLockPresenter;

public final class InitAppLockLoadTask extends BaseAsyncTask {
    public Callback callback;

    @SuppressLint({"StaticFieldLeak"})
    public Context mContext;

    /**
     * Carries the combined list and the subset that starts selected; every app in selectedApps is
     * also in apps.
     */
    public final class Result {
        public ArrayList<AppPackageName> apps;
        public HashSet<AppPackageName> selectedApps;

    }

    public interface Callback {
    }

    @Override
    public final void onPostExecute(Object obj) {
        Result result1 = (Result) obj;
        Callback callback1 = this.callback;
        if (callback1 != null) {
            ArrayList<AppPackageName> arrayList = result1.apps;
            HashSet<AppPackageName> hashSet = result1.selectedApps;
            // The callback must be an InitAppLockPresenter.Callback, or this cast throws.
            CollectionView collectionView = (CollectionView) ((InitAppLockPresenter.Callback) callback1).presenter.view;
            if (collectionView != null) {
                collectionView.showCollection(arrayList, hashSet);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        Callback callback1 = this.callback;
        if (callback1 != null) {
            CollectionView collectionView = (CollectionView) ((InitAppLockPresenter.Callback) callback1).presenter.view;
            if (collectionView != null) {
                collectionView.showEmptyState();
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        Context context = this.mContext;
        ArrayList<AppPackageName> launchableApps = AppLockManager.getInstance(context).getLaunchableApps();
        ArrayList<AppPackageName> loadLockApps = LockAppRecommender.getInstance(context).loadLockApps();
        // Recommended apps are kept in recommender order, not sorted.
        ArrayList<AppPackageName> arrayList = new ArrayList<AppPackageName>(launchableApps.size());
        HashSet<AppPackageName> hashSet = new HashSet<AppPackageName>();
        Iterator it = loadLockApps.iterator();
        while (it.hasNext()) {
            AppPackageName installedAppInformation = (AppPackageName) it.next();

            int indexOf = launchableApps.indexOf(installedAppInformation);
            if (indexOf < 0) {
                continue;
            } else {

                arrayList.add(installedAppInformation);
                hashSet.add(installedAppInformation);
                // Removing the match keeps a recommended app from appearing twice once the
                // remaining launchable apps are appended.
                launchableApps.remove(indexOf);
                // At most ten recommended apps are taken. Later recommendations stay in the
                // launchable list and appear, unselected, in the sorted tail.
                if (arrayList.size() >= 10) {
                    break;
                }
            }
        }

        Iterator it2 = launchableApps.iterator();
        while (it2.hasNext()) {
            AppPackageName installedAppInformation2 = (AppPackageName) it2.next();

            installedAppInformation2.loadLabel(context);
        }

        Collections.sort(launchableApps);
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            AppPackageName installedAppInformation3 = (AppPackageName) it3.next();

            installedAppInformation3.loadLabel(context);
        }

        // Example: recommended [C, A, Z] with launchable [B, A, D, C] gives C, A and then the
        // sorted tail of B and D. C and A are selected, and Z is dropped because it is not
        // launchable.
        arrayList.addAll(launchableApps);
        Result result1 = new Result();
        result1.apps = arrayList;
        result1.selectedApps = hashSet;
        return result1;
    }
}
