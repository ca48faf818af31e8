/*
 * Builds the secure browser's settings list from the "secure_browser" preferences. It has four
 * rows: an allow-screenshot toggle (id 1), a search engine row showing the stored engine (id 2), a
 * desktop-mode-by-default toggle (id 3) and a clear cookies row (id 4). Both toggles share one
 * listener and both action rows share another, each created in the constructor with the activity.
 * SearchEngineDialog lists the five engine names that resolveUrl handles and marks the current
 * one. ClearCookiesDialog asks the user to confirm clearing cookies.
 */
package ora.lib.securebrowser.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import base.activity.BaseFinishActivity;
import browser.DesktopModeManager;
import app.callback.MultiActionClickListener;
import listitem.ActionItem;
import listitem.ItemListAdapter;
import mvp.BasePresenter;
import navigation.BackClickListener;
import common.ActivityBase;

import com.applovin.impl.l8_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

public class WebBrowserSettingsActivity extends BaseFinishActivity<BasePresenter> implements ActivityBase {
    public static final int DEFAULT_FLAGS;

    public final s_2 screenshotToggleListener;
    public final io.bidmachine.ads.networks.mraid.g_2 itemClickListener;

    static {
        DEFAULT_FLAGS = 0;
    }

    public WebBrowserSettingsActivity() {
        screenshotToggleListener = new s_2(this, 20);
        itemClickListener = new io.bidmachine.ads.networks.mraid.g_2(this, 29);
    }

    /**
     * Reads each preference at call time, so calling it again rebuilds the list with the current
     * values. Unset or unavailable preferences turn both toggles off and show "Google" as the
     * engine.
     */
    public final void buildSettingsList() {
        final ArrayList items = new ArrayList<>();
        final SharedPreferences sharedPreferences = getSharedPreferences("secure_browser", 0);
        final boolean allowScreenshot = sharedPreferences != null && sharedPreferences.getBoolean("allow_screenshot", false);
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView = new com.welvelix.common.ui.thinklist.a_2(this, 1, getString(R.string.text_browser_allow_screen_shot), allowScreenshot);
        textToggleItemView.setToggleButtonClickListener(screenshotToggleListener);
        items.add(textToggleItemView);
        ActionItem actionItem = new ActionItem(this, 2, getString(R.string.search_engine));
        final SharedPreferences sharedPreferences1 = getSharedPreferences("secure_browser", 0);
        // Shows the stored engine name under the same key that resolveUrl reads, so this row and
        // search queries agree.
        actionItem.setValue(sharedPreferences1 != null
                ? sharedPreferences1.getString("search_engine", "Google")
                : "Google");
        actionItem.setThinkItemClickListener(itemClickListener);
        items.add(actionItem);
        final String desktopModeTitle = getString(R.string.text_browser_desktop_mode_by_default);
        DesktopModeManager.getInstance().getClass();
        final SharedPreferences sharedPreferences2 = getSharedPreferences("secure_browser", 0);
        boolean desktopModeByDefault = sharedPreferences2 != null && sharedPreferences2.getBoolean("desktop_mode_by_default", false);
        textToggleItemView = new com.welvelix.common.ui.thinklist.a_2(this, 3, desktopModeTitle, desktopModeByDefault);
        textToggleItemView.setToggleButtonClickListener(screenshotToggleListener);
        items.add(textToggleItemView);
        actionItem = new ActionItem(this, 4, getString(R.string.clear_cookies));
        actionItem.setThinkItemClickListener(itemClickListener);
        items.add(actionItem);
        // Each call replaces the whole list with a new adapter instead of updating rows in place.
        ItemListAdapter itemListAdapter = new ItemListAdapter(items);
        ((ThinkList)findViewById(R.id.tl_main)).setAdapter(itemListAdapter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_settings);
        TitleBar.a_2 a2 = ((TitleBar)findViewById(R.id.title_bar)).getConfigure();
        a2.d(R.string.title_browser_settings);
        a2.f(new BackClickListener(this, 14));
        a2.a();
        // The list is built after setContentView because it looks up the ThinkList in that layout.
        buildSettingsList();
    }

    public static class SearchEngineDialog extends com.welvelix.common.ui.dialog.c.c_2<WebBrowserSettingsActivity> {
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The host must set arguments containing "current_search_engine" before showing the
            // dialog; a name not in the list leaves every item unmarked.
            final String string = this.getArguments().getString("current_search_engine");
            // The names must match the cases in resolveUrl exactly, or a chosen engine falls back
            // to Google there.
            final String[] array = { "DuckDuckGo", "Google", "Microsoft Bing", "Yahoo", "Yandex" };
            final ArrayList<com.welvelix.common.ui.dialog.c.e_2> thDialogItems = new ArrayList<>();
            for (int n = 0; n < 5; ++n) {
                final String s = array[n];
                final com.welvelix.common.ui.dialog.c.e_2 e = new com.welvelix.common.ui.dialog.c.e_2(s);
                // Marks the item equal to the current engine, so "Yahoo" marks the fourth of the
                // five.
                e.b = s.equals(string);
                thDialogItems.add(e);
            }
            final com.welvelix.common.ui.dialog.c.a_2 positiveButton = new com.welvelix.common.ui.dialog.c.a_2(this.getActivity());
            positiveButton.g(R.string.search_engine);
            final MultiActionClickListener clickListener = new MultiActionClickListener(3, this, array);
            positiveButton.t = thDialogItems;
            positiveButton.u = clickListener;
            return positiveButton.a();
        }
    }

    /**
     * Confirmation dialog for clearing cookies, with a cancel button and a clear button whose
     * listener is bound to this dialog.
     */
    public static class ClearCookiesDialog extends com.welvelix.common.ui.dialog.c.c_2<WebBrowserSettingsActivity> {
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 positiveButton = new com.welvelix.common.ui.dialog.c.a_2(this.getActivity());
            positiveButton.g(R.string.clear_cookies);
            positiveButton.c(R.string.dialog_msg_confirm_clear_cookies);
            positiveButton.d(R.string.cancel, null);
            positiveButton.e(R.string.clear, new l8_2(this, 10), true);

            // The cast requires the dialog to be shown from WebBrowserSettingsActivity; the
            // main_red color is read through that host activity.
            int color = ((WebBrowserSettingsActivity)this.getActivity()).getColor(R.color.main_red);
            positiveButton.m = true;
            positiveButton.n = color;

            return positiveButton.a();
        }
    }
}
