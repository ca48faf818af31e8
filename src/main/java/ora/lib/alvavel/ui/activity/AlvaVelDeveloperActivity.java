/*
 * Developer settings screen showing one list item labelled "Show Debug Info". The item's initial
 * state comes from the show_debug_info flag in the similar_photo shared preferences, which reads
 * as false when the flag is absent. onCreate sets the title bar's title, builds the item, attaches
 * toggleListener to it, and passes the list to ThinkListHelper for display in the tl_main list.
 */
package ora.lib.alvavel.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.a_2;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.v0_2;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import base.activity.BaseFinishActivity;

import listhelper.ThinkListHelper;

import mvp.BaseView;

import app.interstitial.ClickDispatcher;

public class AlvaVelDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_CODE = 0;

    public static final int FLAG_NONE = 0;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_similar_photo_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_similar_photos);
        configure.f(new ClickDispatcher(this,21));
        configure.a();
        ArrayList dataList = new ArrayList<>();
        // Mode 0 opens the preferences privately to this app; the null check makes a missing store
        // read as false.
        SharedPreferences preferences = getSharedPreferences("similar_photo", 0);
        boolean showDebugInfo = preferences != null && preferences.getBoolean("show_debug_info", false);
        a_2 debugInfoToggle = new a_2(this,1,"Show Debug Info"
                , showDebugInfo);
        debugInfoToggle.setToggleButtonClickListener(toggleListener);
        dataList.add(debugInfoToggle);
        ThinkListHelper.setItems(dataList, (ThinkList) findViewById(R.id.tl_main));
    }
    /**
     * Field initializers run at construction, so this listener already exists when onCreate
     * attaches it.
     */
    public final v0_2 toggleListener = new v0_2(this, 26);
}
