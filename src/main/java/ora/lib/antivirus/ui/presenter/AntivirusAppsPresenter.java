/*
 * Scans one installed app for a result view and lets the user add that app to an ignore list kept
 * in the "antivirus_ignore_app" database table. scanApp either tells the view the package is not
 * installed or starts a scan task whose events go to the shared listener field. onDestroy detaches
 * that listener and cancels the task. Each public method returns at once when no view is attached,
 * because the view supplies the Context.
 */
package ora.lib.antivirus.ui.presenter;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import antivirus2.IgnoreListManager;

import antivirus.AppScanTask;

import app.analytics.Logger2;

import contract.ScanPresenter;
import app.antivirus.ui.ScanResultView;

import database.DatabaseHelper;

import app.virusscan.IgnoreAppDao;

import mvp.BasePresenter;

import app.foreground.SystemUtils;

public class AntivirusAppsPresenter extends BasePresenter<ScanResultView> implements ScanPresenter {
    public static final Logger2 LOG = Logger2.forClass(AntivirusAppsPresenter.class);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AppScanTask loadTask;

    /**
     * One listener instance is given to every scan task this presenter starts.
     */
    public final AppScanTask.ScanListener listener = new AppScanListener();

    /**
     * Listener of the app scan task; it remembers when the scan started.
     */
    public final class AppScanListener implements AppScanTask.ScanListener {
        public final AntivirusAppsPresenter presenter = AntivirusAppsPresenter.this;
        public long scanStartTime;
    }

    @Override
    public final void scanApp(String pkg) {
        ScanResultView view = this.view;
        if (view == null) {
            return;
        }

        if (!SystemUtils.isAppInstalled(view.getContext(), pkg)) {
            view.showUninstalled();
        } else {
            // The task is kept in loadTask so onDestroy can detach and cancel it; a later scanApp
            // call overwrites the reference with the newer task.
            loadTask = new AppScanTask(view.getContext(), pkg);
            loadTask.listener = listener;
            androidx.browser.customtabs.b_2.q(loadTask, new Void[0]);
        }
    }

    @Override
    public final void addIgnoreApp(String pkg) {
        ScanResultView view = this.view;
        if (view == null) {
            return;
        }

        // The row stores the package name and the insertion time in epoch milliseconds, and the
        // view is switched to the no-virus result right after the insert, on the calling thread.
        IgnoreAppDao ignoreAppDao = IgnoreListManager.getInstance(view.getContext()).ignoreAppDao;
        ContentValues values = new ContentValues();
        values.put("package_name", pkg);
        values.put("timestamp", System.currentTimeMillis());
        ((DatabaseHelper) ignoreAppDao.dbHelper).getWritableDatabase().insert("antivirus_ignore_app", null, values);
        view.showNoVirusResult();
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            // The listener is cleared before cancelling so that nothing the task reports
            // afterwards reaches this presenter.
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
