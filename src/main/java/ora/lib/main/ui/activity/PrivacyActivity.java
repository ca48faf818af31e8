/*
 * Builds the privacy screen list: a privacy policy row (id 1), a privacy options row (id 2) and a
 * data-collection toggle (id 3). Row 2 appears only while the consent SDK reports that privacy
 * options are REQUIRED. The toggle's state lives in the "main" preferences file under
 * "is_collect_user_data_allowed" and defaults to on. Each toggle saves the value, rebuilds the
 * whole list and sends an analytics event only when the toggle is switched off.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import base.activity.BaseFinishActivity;

import app.consent.UmpConsentHelper;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.ArrayList;
import java.util.List;

import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * 隐私
 */
public class PrivacyActivity extends BaseFinishActivity<BaseView> {
    /**
     * Click handler shared by the policy row and the privacy options row.
     */
    public final g_2 itemClickListener = new g_2(this, 21);
    public final PrivacyToggleListener toggleListener = new PrivacyToggleListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        TitleBar titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.privacy);
        titleBarConfigure.setOnBackClickListener(v -> finish());
        titleBarConfigure.apply();
        populateList();
    }
    /**
     * Creates new rows and a new adapter on each call. It runs from onCreate and again after every
     * toggle, so both the consent status and the stored flag are read fresh each time.
     */
    public final void populateList() {
        List<DebugItem> itemList = new ArrayList<>();

        ActionItem itemView = new ActionItem(this, 1, getString(R.string.privacy_policy));
        itemView.setThinkItemClickListener(itemClickListener);
        itemList.add(itemView);

        final boolean debugEnabled = UmpConsentHelper.debugEnabled;

        ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
                UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus();
        // Any status other than REQUIRED leaves out row 2, so the list then has two rows.
        if (privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            itemView = new ActionItem(this, 2, getString(R.string.privacy_options));
            itemView.setThinkItemClickListener(itemClickListener);
            itemList.add(itemView);
        }


        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // With no stored value the toggle starts on, because the fallback is true.
        TextToggleItemView textToggleItemView = new TextToggleItemView(this, 3, getString(R.string.desc_allow_collect_user_data),
                preferences != null ? preferences.getBoolean("is_collect_user_data_allowed", true) : true);
        textToggleItemView.setComment(getString(R.string.desc_allow_collect_user_data_details));
        textToggleItemView.setToggleButtonClickListener(toggleListener);
        itemList.add(textToggleItemView);


        ItemListAdapter adapter = new ItemListAdapter(itemList);
        ThinkList adService = findViewById(R.id.tl_list);
        adService.setAdapter(adapter);
    }
    private class PrivacyToggleListener implements TextToggleItemView.ItemToggleListener {
        @Override
        public final boolean shouldToggle(int id, boolean toggleIsOn) {
            // We should always change the toggle value
            return true;
        }

        @Override
        public final void onItemToggled(int i, boolean toggleIsOn) {
            // The value is saved before populateList runs, because the rebuild reads the same key.
            // apply() updates memory immediately, so the new list shows the new state.
            SharedPreferences preferences = PrivacyActivity.this.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
            if (editor != null) {
                editor.putBoolean("is_collect_user_data_allowed", toggleIsOn);
                editor.apply();
            }
            populateList();
            // Only turning collection off is reported; turning it back on sends no event.
            if (!toggleIsOn) {
                AnalyticsTracker.getInstance().sendEvent("disable_allow_collect_data", null);
            }
        }
    }

}
