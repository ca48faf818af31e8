/*
 * Loads the per-app notification-clean configs for the settings view and saves changes to an app's
 * intercept type. loadSettings shows the loading state, builds an observable from
 * LoadAppConfigsOnSubscribe, and subscribes an observer that forwards the list to showAppList; the
 * same observer is also handed to settingsLoader. settingsLoader is created in onTakeView, so it
 * must run before loadSettings or onDropView, which read the field with no null check.
 * changeInterceptType switches the value between 0 and 1 and writes it to the
 * notification_clean_config table by package name.
 */
package ora.lib.telsara.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger;

import core.LoadAppConfigsOnSubscribe;
import core.NotificationCleanManager;

import database.NotificationCleanDbHelper;

import java.util.List;

import model.NotificationAppConfig;

import mvp.BaseView;

import notificationcleansetting.TelsaRaSettingPresenterContract;
import notificationcleansetting.TelsaRaSettingViewContract;

import mvp.BasePresenter;

public class TelsaRaSettingPresenter extends BasePresenter implements TelsaRaSettingPresenterContract {
    public static final Logger log = Logger.create(TelsaRaSettingPresenter.class);

    public rj.a_2 settingsLoader;

    @Override
    public final void loadSettings(PackageManager packageManager) {
        TelsaRaSettingViewContract view = (TelsaRaSettingViewContract) this.view;
        if (view == null) {
            return;
        }
        view.showLoading();
        log.debug("=> load Settings");
        Context context = view.getContext();
        NotificationCleanManager.log.debug("==> getPackagesList");
        LoadAppConfigsOnSubscribe observableOnSubscribe = new LoadAppConfigsOnSubscribe(packageManager, context);
        pj.b_2 observable = new yj.b_2(observableOnSubscribe).f(ek.a_2.c).d(qj.a_2.a());
        ck.a_2 observer = new ck.a_2() {

            @Override
            public final void c(Object o) {
                List<NotificationAppConfig> appConfigs =  (List<NotificationAppConfig>)o;
                // The view is read again when the result arrives because it may have been dropped
                // in the meantime.
                TelsaRaSettingViewContract view = (TelsaRaSettingViewContract) TelsaRaSettingPresenter.this.view;
                if (view == null) {
                    return;
                }
                log.debug("=> load Settings complete");
                view.showAppList(appConfigs);
            }

            @Override
            public final void onComplete() {

            }

            @Override
            public final void onError(Throwable e) {
                // Errors are only logged, so the view stays in its loading state.
                log.error("=> load error, e: ", e);
            }
        };
        observable.b(observer);
        settingsLoader.b(observer);
    }

    @Override
    public final void onTakeView(BaseView view) {
        settingsLoader = new rj.a_2();
    }

    @Override
    public final void onDropView() {
        rj.a_2 loader = settingsLoader;
        bk.c_2<rj.b_2> subscription;
        // The flag c is checked before and again inside the lock, so only one caller takes b and
        // clears it; d is then called on it after the lock is released.
        if (!loader.c) {
            synchronized (loader) {
                if (loader.c) {
                    return;
                } else {
                    subscription = loader.b;
                    loader.b = null;
                }
            }
            rj.a_2.d(subscription);
        }
    }

    @Override
    public final void changeInterceptType(NotificationAppConfig appConfig) {
        TelsaRaSettingViewContract view = (TelsaRaSettingViewContract) this.view;
        if (view == null) {
            return;
        }
        // Switches between 0 and 1, and any other value becomes 0, e.g. 1 becomes 0 and 2 becomes
        // 0; the in-memory object changes even if the database update below matches no row.
        appConfig.interceptType = appConfig.interceptType == 0 ? 1 : 0;
        Context context = view.getContext();
        SQLiteOpenHelper dbHelper = NotificationCleanDbHelper.getInstance(context);
        context.getApplicationContext();
        ContentValues contentValues = new ContentValues();
        contentValues.put("intercept_type", appConfig.interceptType);
        // update returns the number of rows changed, and 0 means no row exists for this package;
        // that case is only logged, and no row is inserted.
        int rowCount = dbHelper.getWritableDatabase()
                .update("notification_clean_config", contentValues, "package_name=?", new String[]{appConfig.packageName});

        if (rowCount > 0) {
            log.debug("=> update Config success");
        } else  {
            log.debug("=> update Config failed");
        }
    }
}
