/*
 * Developer screen for the antivirus module, listing two switches and one action. Each switch
 * writes its boolean to the virus_scan preferences and then rebuilds the whole list, so the state
 * on screen is read back from the stored values. Clicks on the action item go to a separate
 * listener.
 */
package ora.lib.antivirus.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.ArrayList;

import base.activity.BaseFinishActivity;

import listitem.ActionItem;
import listitem.DebugItem;

import app.util2.PathUtils;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

public class AntivirusDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int ZERO = 0;
    public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
        // Every toggle is accepted; onItemToggled writes the stored value.
        @Override
        public final boolean shouldToggle(int itemId, boolean z) {
            return true;
        }

        @Override
        public final void onItemToggled(int itemId, boolean z) {
            SharedPreferences.Editor editor;
            SharedPreferences.Editor editor2;
            AntivirusDeveloperActivity antivirusDeveloperActivity = AntivirusDeveloperActivity.this;
            // Item 2 is the procedure-toast switch and item 3 is the server-corrupted switch. Any
            // other id is ignored and the list is not rebuilt.
            if (itemId == 2) {
                SharedPreferences sharedPreferences = antivirusDeveloperActivity.getSharedPreferences("virus_scan", 0);
                if (sharedPreferences == null) {
                    editor2 = null;
                } else {
                    editor2 = sharedPreferences.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("should_show_procedure_toast", z);
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so the refreshItems call below reads the new value.
                    editor2.apply();
                }
                // Rebuilding the list makes the switch show the stored state.
                antivirusDeveloperActivity.refreshItems();
                return;
            }
            if (itemId == 3) {
                SharedPreferences sharedPreferences2 = antivirusDeveloperActivity.getSharedPreferences("virus_scan", 0);
                if (sharedPreferences2 == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences2.edit();
                }
                if (editor != null) {
                    editor.putBoolean("should_toast_server_corrupted", z);
                    editor.apply();
                }
                antivirusDeveloperActivity.refreshItems();
            }
        }
    };
    public final k_2 itemClickListener = new k_2(this, 7);

    public final void refreshItems() {
        // Builds the items in display order: the procedure-toast switch (id 2), the Clean DB
        // action (id 1), then the server-corrupted switch (id 3). The switch ids must match the
        // cases in onItemToggled.
        ArrayList arrayList = new ArrayList();
        SharedPreferences sharedPreferences = getSharedPreferences("virus_scan", 0);
        // Both switches show as off when the key is missing or the preferences object is null.
        TextToggleItemView textToggleItemView = new TextToggleItemView(this, 2, "Show Scan Procedure Toast", sharedPreferences == null ? false : sharedPreferences.getBoolean("should_show_procedure_toast", false));
        textToggleItemView.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(textToggleItemView);
        DebugItem actionItem = new ActionItem(this, 1, "Clean DB");
        actionItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem);
        SharedPreferences sharedPreferences2 = getSharedPreferences("virus_scan", 0);
        TextToggleItemView textToggleItemView2 = new TextToggleItemView(this, 3, "Toast when server corrupted", sharedPreferences2 != null ? sharedPreferences2.getBoolean("should_toast_server_corrupted", false) : false);
        textToggleItemView2.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(textToggleItemView2);
        // The new item list is handed to the list view R.id.tl_main.
        PathUtils.setItems(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Antivirus");
        configure.setBackButtonListener(new q8_2(this, 10));
        configure.apply();
        // The list is built once here and rebuilt after each toggle.
        refreshItems();
    }
}
