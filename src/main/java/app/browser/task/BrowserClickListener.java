/*
 * One class acts as four different callback types, and the callback method that is invoked decides
 * the behavior, with the type field choosing a branch in two of them. As a Mapper, apply searches
 * the browser_history table for URLs matching a string and maps each row to a TabSnapshot. As an
 * item-click listener it starts a background task on the WhatsApp cleaner developer screen. As a
 * title-bar listener it opens a Wi-Fi security screen, shows a dialog or opens the widget screen.
 * The caller must pair type and target correctly, because each branch casts target to a different
 * class and throws ClassCastException otherwise.
 */
package app.browser.task;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.activity.o_2;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.tabs.TabSnapshot;
import database.DatabaseHelper;
import listitem.DebugItem;
import util.function.Mapper;
import browserhistory.BrowserHistoryStore;
import androidx.media3.common.util.ListenerSet;
import app.analytics.Logger2;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import phone.master.ui.activity.MainActivity;
import player.PlayerListener;
import app.callback2.AnalyticsAdapter;
import applock.anim.SwitchTask;

public final class BrowserClickListener implements Mapper, DebugItem.ItemClickListener, TitleBar.h_2, ListenerSet.Event {
    /**
     * Cast to a different concrete class in each callback: the edit-URL presenter in apply, the
     * developer activity in onItemClick, and one of three activities in h depending on type.
     */
    public final Object target;
    /**
     * Picks the branch in invoke (0 or anything else) and in h (2, 3 or anything else); apply and
     * onItemClick do not read it.
     */
    public final int type;

    /**
     * Argument order differs from the other constructor: type comes first here and target second.
     */
    public BrowserClickListener(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
    }

    public BrowserClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        // Type 0 expects an AnalyticsAdapter and any other type a PlayerListener; the casts throw
        // on the wrong kind and getClass throws NullPointerException on null, so these checks are
        // the only effect.
        switch (this.type) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            default:
                ((PlayerListener) obj).getClass();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) target;
        String str = (String) obj;
        BrowserHistoryStore historyDao = webBrowserEditUrlPresenter.urlStore.historyDao;
        historyDao.getClass();
        // A null search string becomes empty before it is used in the LIKE argument.
        if (str == null) {
            str = "";
        }
        DatabaseHelper databaseHelper = (DatabaseHelper) historyDao.dbHelper;
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        // Rows come newest first by last_visit_time_utc, and the limit caps the result at 2000
        // rows however many match.
        Cursor query = readableDatabase.query("browser_history", new String[]{"_id", "url", "title"}, "url LIKE ?", new String[]{o_2.l("%", str, "%")}, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("url");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("title");
                    do {
                        // TabSnapshot receives id, title and url in that order, which is not the
                        // column order of the projection.
                        arrayList.add(new TabSnapshot(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow2)));
                    } while (query.moveToNext());
                }
            } catch (Throwable th) {
                // On a failure while reading, the cursor is closed before rethrowing; an error
                // from close is attached as suppressed, so the original error is still the one
                // that propagates.
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        // On the normal path the cursor is closed after reading; a null cursor just yields the
        // empty list.
        if (query != null) {
            query.close();
            return arrayList;
        }
        return arrayList;
    }

    @Override
    public void onItemClick(int id, int value) {
        WhatsAppCleanerDeveloperActivity whatsAppCleanerDeveloperActivity = (WhatsAppCleanerDeveloperActivity) target;
        Logger2 logger2 = WhatsAppCleanerDeveloperActivity.logger;
        whatsAppCleanerDeveloperActivity.getClass();
        // Only a value of 1 (Create Junks) starts making the test files in the background; every other value is ignored.
        if (value == 1) {
            // Each click with value 1 starts a new plain thread, so repeated clicks run several of
            // these tasks at once.
            new Thread(new SwitchTask(whatsAppCleanerDeveloperActivity, 9)).start();
        }
    }

    @Override
    public void h(View view) {
        int i2 = this.type;
        Object obj = this.target;
        // Type 2 opens the whitelist screen from the Wi-Fi security main screen, type 3 shows the
        // add-whitelist dialog tagged AddWhiteListBottomSheetDialog, and every other type opens
        // the widget screen from the main activity.
        switch (i2) {
            case 2:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) obj;
                int i3 = WifiSecurityMainActivity.INITIAL_VALUE;
                wifiSecurityMainActivity.getClass();
                wifiSecurityMainActivity.startActivity(new Intent(wifiSecurityMainActivity, WifiSecurityWhiteListActivity.class));
                return;
            case 3:
                WifiSecurityWhiteListActivity wifiSecurityWhiteListActivity = (WifiSecurityWhiteListActivity) obj;
                int b = WifiSecurityWhiteListActivity.INITIAL_VALUE;
                wifiSecurityWhiteListActivity.getClass();
                new WifiSecurityWhiteListActivity.AddWhiteListDialogFragment().showDialog(wifiSecurityWhiteListActivity, "AddWhiteListBottomSheetDialog");
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                MainActivity.logger.debug("==> widgetTitleButtonInfo click");
                mainActivity.startActivity(new Intent(mainActivity, WidgetFunctionActivity.class));
                // The click_toolbar_widget event is sent with no parameters, after the widget
                // screen has been started.
                AnalyticsTracker.getInstance().sendEvent("click_toolbar_widget", null);
                return;
        }
    }
}
