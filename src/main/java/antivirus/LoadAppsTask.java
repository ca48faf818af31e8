/*
 * Builds the app list for the antivirus ignore-list screen in the background and gives it to the
 * presenter's view. With useCache set it returns the apps already ignored. Otherwise it lists
 * installed apps, leaving out this app and every ignored one. manager must be assigned before
 * execution, and listener must be an AntivirusIgnoreListMainPresenter.LoadAppsListener.
 */
package antivirus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import antivirus2.IgnoreListManager;
import model.IgnoreListItem;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import task.BaseAsyncTask;
import app.antivirus.ui.AntivirusIgnoreListView;

public final class LoadAppsTask extends BaseAsyncTask<Void, Void, LoadAppsTask.AppList> {
  public boolean useCache;
  public IgnoreListManager manager;

  @Override public final AppList runInBackground(Void[] params) {
    AppList list = new AppList();

    if (useCache) {
      ArrayList<IgnoreListItem> apps = manager.getIgnoredApps();
      // Sorting uses IgnoreListItem's natural ordering, both here and for the installed-app list.
      Collections.sort(apps);
      list.apps = apps;
    } else {
      PackageManager pm = manager.packageManager;
      List<ApplicationInfo> ais = pm.getInstalledApplications(0);
      ArrayList<IgnoreListItem> ignoreListItems = new ArrayList<IgnoreListItem>();
      for (ApplicationInfo ai : ais) {
        String packageName = ai.packageName;
        Context context = manager.context;
        String pkgName = context.getPackageName();
        // This app's own package is skipped, with the names compared without regard to case.
        if (pkgName.equalsIgnoreCase(packageName)) {
          continue;
        }
        IgnoreListItem item = new IgnoreListItem(packageName);
        item.label = ai.loadLabel(pm).toString();
        ignoreListItems.add(item);
      }
      // removeAll matches by IgnoreListItem.equals, so an ignored entry drops out only if equals
      // treats it as equal to the item built here.
      ignoreListItems.removeAll(manager.getIgnoredApps());
      Collections.sort(ignoreListItems);
      list.apps = ignoreListItems;
    }

    return list;
  }

  @Override public final void onTaskStarted() {
    if (listener != null) {
      AntivirusIgnoreListMainPresenter.LOG.debug("==> onLoadStart");
      AntivirusIgnoreListView view =
          ((AntivirusIgnoreListMainPresenter.LoadAppsListener) listener).presenter.view;
      if (view != null) {
        view.showLoading();
      }
    }
  }

  @Override public final void onTaskFinished(AppList result) {
    if (listener != null) {
      // result is not null-checked, and runInBackground always returns a non-null AppList.
      ArrayList<IgnoreListItem> apps = result.apps;
      AntivirusIgnoreListView view =
          ((AntivirusIgnoreListMainPresenter.LoadAppsListener) listener).presenter.view;
      if (view != null) {
        view.showItems(apps);
      }
    }
  }

  public Listener listener;

  public final class AppList {
    public ArrayList<IgnoreListItem> apps;
  }

  public interface Listener {
  }
}
