/*
 * Backs the notification-clean settings screen. loadSettings shows a loading state and hands the
 * work to the high-priority pool. toggleIntercept flips one package's intercept flag in memory and
 * writes it to the notification_clean_config table at once, on the calling thread. Both return
 * without doing anything when no view is attached, and the database is reached through the
 * attached view's context.
 */
package ora.lib.telsara.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import mvp.BasePresenter;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import sortkey.PackageSortKey;

import contract.SettingsPresenter;
import contract.SettingsView;

import dz.NotificationConfigDatabase;

import app.support.UiTaskRunnable;

public class TelsaRaSettingsPresenter extends BasePresenter<SettingsView>
        implements SettingsPresenter
{
    public static final Logger2 LOG = Logger2.create(TelsaRaSettingsPresenter.class);
    public final        Handler mainHandler;

    public TelsaRaSettingsPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void toggleIntercept(PackageSortKey packagesortkey) {
        SettingsView settingsView = this.view;
        if (settingsView == null) return;
        // Only 0 becomes 1; any other value, for example 1 or 2, becomes 0.
        packagesortkey.interceptType = packagesortkey.interceptType == 0 ? 1 : 0;

        Context context = settingsView.getContext();
        SQLiteOpenHelper helper = NotificationConfigDatabase.getInstance(context);
        context.getApplicationContext();
        ContentValues values = new ContentValues();
        values.put("intercept_type", Integer.valueOf(packagesortkey.interceptType));
        // Updates only rows whose package_name matches. If none matches, nothing is inserted, the
        // in-memory flag stays flipped and the log reports failure.
        int updated = helper.getWritableDatabase()
                .update("notification_clean_config", values, "package_name=?", new String[]{packagesortkey.packageName});
        if (updated > 0) {
            LOG.debug("=> update Config success");
        } else {
            LOG.debug("=> update Config failed");
        }
    }

    @Override
    public final void loadSettings() {
        final SettingsView settingsView = this.view;
        if (settingsView == null) return;
        // The loading state is shown before the background task is queued, so the view is already
        // loading when any result arrives.
        settingsView.showLoading();

        LOG.debug("==> load Settings");
        ThreadPools.highPriorityPool.execute(new UiTaskRunnable(2, this, settingsView));
    }
}
