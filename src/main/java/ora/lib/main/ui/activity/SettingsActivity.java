/*
 * Builds the main settings screen from two lists. An advanced list holds navigation rows 4, 5 and
 * 6, and a general list holds rows 101 to 104, where temperature unit and language show their
 * current values. Every row shares one click handler. onStart refreshes the language label through
 * the general adapter field. getLanguageName turns the stored "language" code into a display name,
 * and TemperatureUnitDialog offers a choice between Celsius and Fahrenheit.
 */
package ora.lib.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import base.activity.BaseFinishActivity;

import common.ActivityBase;

import app.ui.dialog.MultiActionClickListener;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;
import java.util.List;

import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;

import ora.lib.main.ui.presenter.SettingsPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.support.InstallTimeStore;

import mvp.RequiresPresenter;

import util.IoUtils;

@RequiresPresenter(SettingsPresenter.class)
public class SettingsActivity extends BaseFinishActivity<mvp.BaseView> implements ActivityBase {
    public static final int DEFAULT_FLAG = 0;

    public ItemListAdapter adapter;
    /**
     * Attached to every row of both lists.
     */
    public final i_2 itemClickListener = new i_2(this, 14);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        TitleBar titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(phone.clean.master.battery.antivirus.ora.R.string.settings);
        titleBarConfigure.setOnBackClickListener(v -> finish());
        titleBarConfigure.apply();

        List<DebugItem> itemList = new ArrayList<>();

        DebugItem itemView = new ActionItem(this, 4, getString(R.string.title_notification_setting));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        itemView = new ActionItem(this, 5, getString(R.string.title_antivirus_settings));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        itemView = new ActionItem(this, 6, getString(R.string.title_browser_settings));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        // This adapter stays local because nothing later updates the advanced rows.
        ItemListAdapter advancedAdapter = new ItemListAdapter(itemList);
        ThinkList thinkList = findViewById(R.id.tl_advanced);
        thinkList.setAdapter(advancedAdapter);

        setupGeneralList();
    }
    public final void setupGeneralList() {
        List<DebugItem> itemList = new ArrayList<>();

        DebugItem itemView = new ActionItem(this, 101, getString(R.string.item_text_temperature_unit));
        // A stored unit of 1 shows the Celsius sign; any other value shows the Fahrenheit sign.
        int temperatureUnit = InstallTimeStore.getTemperatureUnit(this);
        ((ActionItem) itemView).setValue(temperatureUnit == 1 ? "\u2103" : "\u2109");
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        itemView = new ActionItem(this, 102, getString(R.string.change_language));
        String lang = getLanguageName();
        ((ActionItem) itemView).setValue(lang);
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        itemView = new ActionItem(this, 103, getString(R.string.privacy_policy));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        itemView = new ActionItem(this, 104, getString(R.string.about));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        // onStart reads this field to find row 102, so setupGeneralList must run in onCreate
        // before the first onStart.
        adapter = new ItemListAdapter(itemList);
        ThinkList thinkList = findViewById(R.id.tl_general);
        thinkList.setAdapter(adapter);
    }

    @Override
    public final void onStart() {
        // Only the language value is refreshed on each start; the temperature label is set once in
        // setupGeneralList.
        super.onStart();

        DebugItem item = null;

        List<? extends DebugItem> itemList = adapter.items;
        if (itemList != null) {
            for (DebugItem entry : itemList) {
                if (entry.getId() == 102) {
                    item = entry;
                    break;
                }
            }
        }
        String lang = getLanguageName();
        ((ActionItem) item).setValue(lang);
    }

    public final String getLanguageName() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // The code is null when no language has been stored.
        String languageCode = (preferences == null) ? null : preferences.getString("language", null);
        // The loop starts at index 1, so LANGUAGE_CODES[0] is never matched. A null code, an
        // unknown code or the code at index 0 all fall through to the null-code lookup below.
        for (int i = 1; i < ChooseLanguageActivity.LANGUAGE_CODES.length; i++) {
            // equals is called on the array entry, so a null languageCode just fails to match
            // instead of throwing.
            if (ChooseLanguageActivity.LANGUAGE_CODES[i].equals(languageCode)) {
                return IoUtils.getLanguageName(this, ChooseLanguageActivity.LANGUAGE_CODES[i]);
            }
        }

        return IoUtils.getLanguageName(this, null);
    }

    /**
     * Offers the two temperature units in a fixed order, Celsius then Fahrenheit.
     */
    public static class TemperatureUnitDialog extends ThDialog.ActivityDialogFragment<SettingsActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ThDialog.ListItem> items = new ArrayList<>();

            ThDialog.ListItem item = new ThDialog.ListItem("\u2103");
            items.add(item);
            item = new ThDialog.ListItem("\u2109");
            items.add(item);

            ThDialog.Builder builder = new ThDialog.Builder(getActivity());
            builder.setTitle(R.string.item_text_temperature_unit);
            MultiActionClickListener listener = new MultiActionClickListener(this, 8);
            // The item list and click listener are set as builder fields, not through setters,
            // before create() builds the dialog.
            builder.listItems = items;
            builder.itemClickListener = listener;

            return builder.create();
        }

    }
}
