/*
 * Builds a debug screen for license state with a titled header that has a back action, and a list
 * of three rows. Two of the rows are action rows that share one click listener, and the third is a
 * toggle backed by a stored preference. onCreate sets the layout first because initItems looks up
 * the list view in it.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;

import activitybase.GuideActivity;

import app.billing.PurchaseDataStorage;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import dispatch.DebugItemClickListener;

import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;

import java.util.ArrayList;

import app.listeners.ActivityClickListener;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class LicenseDebugActivity extends GuideActivity<BaseView> {
    
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Both listeners are created once per activity and shared by the rows that initItems builds.
     */
    public final DebugItemClickListener itemClickListener = new DebugItemClickListener(this, 21);
    public final androidx.core.app.c toggleClickListener = new androidx.core.app.c(this, 15);

    public final void initItems() {
        final ArrayList items = new ArrayList<>();

        final DebugItem item1 = new ActionItem(this, 3, "Open demo purchase page");
        item1.setThinkItemClickListener(itemClickListener);
        items.add(item1);

        DebugItem item = new ActionItem(this, 1, "Consume all in app purchases");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // The toggle starts from the stored boolean, which is false when it has never been set.
        final TextToggleItemView textToggleItemView = new TextToggleItemView(this, 2, "Always Check Downgrade When Enter Main UI", PurchaseDataStorage.PREFERENCES.getBoolean(this, "always_check_license_when_enter_main_ui ", false));
        textToggleItemView.setToggleButtonClickListener(toggleClickListener);
        items.add(textToggleItemView);

        final ThinkList itemListView = (ThinkList) findViewById(R.id.tlv_data);
        // Existing child views are removed before the new adapter is set.
        itemListView.removeAllViews();
        itemListView.setAdapter(new ItemListAdapter(items));
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_license_debug);
        TitleBar titleBar = (TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure config = titleBar.getConfigure();
        config.setTitle("App License Debug");
        config.setBackListener(new ActivityClickListener(this, 7));
        // apply commits the title and back listener set on the configuration.
        config.apply();
        initItems();
    }
}
