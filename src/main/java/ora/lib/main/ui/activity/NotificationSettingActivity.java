/*
 * Builds the notification settings screen from three lists: one toolbar row (id 99), an alerts
 * list (ids 101, 102, 104) and a feature-reminder list (ids 110, 103, 111, 112, 113). Most toggles
 * start from a boolean in the "notification_reminder" preferences file, with a remote-config flag
 * as the default. Ids 110 and 113 start from NotificationSettings instead. One shared listener
 * maps each toggled id to its own preference key, saves the new value and sends an analytics
 * event. onStart sets the toolbar row's on/off label, and it depends on the adapter field that
 * onCreate fills in.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import base.activity.BaseFinishActivity;

import app.util2.PathUtils;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;

import mvp.BaseView;

import app.notification3.NotificationSettings;

import phone.clean.master.battery.antivirus.ora.R;

import app.remoteconfig.RemoteConfig;

import toolbar.ToolbarServiceChecker;

public class NotificationSettingActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Wraps only the one-item toolbar list. onStart reads its items to find row 99, so onCreate
     * must assign it before the first onStart.
     */
    public ItemListAdapter adapter;
    /**
     * One instance serves every toggle row on the screen and tells them apart by the id passed to
     * onItemToggled.
     */
    public final TextToggleItemView.ItemToggleListener toggleListener = new ToggleListener();
    /**
     * Click handler for the toolbar row, attached in onCreate.
     */
    public final i_2 itemClickListener = new i_2(this, 13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_setting);

        TitleBar titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_notification_setting);
        titleBarConfigure.setOnBackClickListener(v -> finish());
        titleBar.elevation = 0f;
        titleBarConfigure.apply();

        List<ActionItem> toolbarItemList = new ArrayList<>();
        String title = getString(R.string.title_toolbar);
        // Id 99 is the key onStart searches for. This row's value text is not set here but in
        // onStart.
        ActionItem toolbarItem = new ActionItem(this, 99, title);
        toolbarItem.setThinkItemClickListener(itemClickListener);
        toolbarItemList.add(toolbarItem);
        adapter = new ItemListAdapter(toolbarItemList);
        ThinkList toolbarTl = findViewById(R.id.tl_toolbar);
        toolbarTl.setAdapter(adapter);

        // Item 101
        List<DebugItem> mainFeatureItemList = new ArrayList<>();
        title = getString(R.string.alerts_title_app_installed);
        // The remote flag matters only while no stored value exists. If the flag is true and
        // "remind_app_install_enabled" was never written, the toggle starts on. After the user
        // switches it off, the stored false wins whatever the remote flag says.
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify",  "IsAppInstallNotificationEnabled", false);
        SharedPreferences preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        boolean enabled = preferences != null ? preferences.getBoolean("remind_app_install_enabled", defaultEnabled) : defaultEnabled;
        // Id 101 must match the case in onItemToggled that writes "remind_app_install_enabled", or
        // the toggle would read one key and save another.
        TextToggleItemView tiv = new TextToggleItemView(this, 101, title, enabled);
        tiv.setComment(getString(R.string.alerts_msg_app_installed));
        tiv.setToggleButtonClickListener(toggleListener);
        mainFeatureItemList.add(tiv);

        // Item 102
        title = getString(R.string.alerts_title_app_uninstalled);//卸载app
        defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsAppUninstallNotificationEnabled", false);
        preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        enabled = preferences != null ? preferences.getBoolean("remind_app_uninstall_enabled", defaultEnabled) : defaultEnabled;
        tiv = new TextToggleItemView(this, 102, title, enabled);
        tiv.setComment(getString(R.string.alerts_msg_app_uninstalled));
        tiv.setToggleButtonClickListener(toggleListener);
        mainFeatureItemList.add(tiv);

        // Item 104
        title = getString(R.string.alerts_title_battery);
        defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsBatteryNotificationEnabled", false);
        preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        enabled = preferences != null ? preferences.getBoolean("remind_battery_info_enabled", defaultEnabled) : defaultEnabled;
        // Ids do not follow display order: 104 sits in this alerts list while 103 is in the lower
        // list. What appears on screen follows the order rows are added.
        tiv = new TextToggleItemView(this, 104, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_battery));
        tiv.setToggleButtonClickListener(toggleListener);
        mainFeatureItemList.add(tiv);

        ThinkList mainFeatureTl = findViewById(R.id.tl_alerts);
        // The alerts adapter is not kept in a field because nothing later looks up these rows.
        mainFeatureTl.setAdapter(new ItemListAdapter(mainFeatureItemList));

        ArrayList<DebugItem> itemList = new ArrayList<>();
        title = getString(R.string.title_cache_remove);//垃圾清理
        // The starting state for id 110 comes from NotificationSettings, and no remote-config
        // default is read for this row.
        enabled = NotificationSettings.isMireRiaEnabled(this);
        tiv = new TextToggleItemView(this, 110, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_junk_clean));
        tiv.setToggleButtonClickListener(toggleListener);
        itemList.add(tiv);

        title = getString(R.string.alerts_title_wifi_security_scan);
        defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsWifiSecurityNotificationEnabled", false);
        preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        enabled = preferences != null ? preferences.getBoolean("remind_wifi_security_scan_enabled", defaultEnabled) : defaultEnabled;
        // Id 103 must match case 103, which writes "remind_wifi_security_scan_enabled".
        tiv = new TextToggleItemView(this, 103, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_wifi_security_scan));
        tiv.setToggleButtonClickListener(toggleListener);
        itemList.add(tiv);

        title = getString(R.string.alerts_title_network_traffic);
        defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsNetworkTrafficNotificationEnabled", false);
        preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        enabled = preferences != null ? preferences.getBoolean("remind_network_traffic_enabled", defaultEnabled) : defaultEnabled;
        // Id 111 pairs with case 111 and the "remind_network_traffic_enabled" key.
        tiv = new TextToggleItemView(this, 111, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_network_traffic));
        tiv.setToggleButtonClickListener(toggleListener);
        itemList.add(tiv);

        title = getString(R.string.alerts_title_recent_apps);
        defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsRecentAppsNotificationEnabled", false);
        preferences = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        enabled = preferences != null ? preferences.getBoolean("remind_recent_apps_enabled", defaultEnabled) : defaultEnabled;
        // Id 112 pairs with case 112 and the "remind_recent_apps_enabled" key.
        tiv = new TextToggleItemView(this, 112, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_recent_apps));
        tiv.setToggleButtonClickListener(toggleListener);
        itemList.add(tiv);

        title = getString(R.string.alerts_title_media_compress);
        // Like row 110, the starting state comes from NotificationSettings rather than a remote
        // flag.
        enabled = NotificationSettings.isMediaCompressEnabled(this);
        tiv = new TextToggleItemView(this, 113, title, enabled);
        tiv.setComment(getString(R.string.alerts_comment_media_compress));
        tiv.setToggleButtonClickListener(toggleListener);
        itemList.add(tiv);

        ThinkList subFeatureTl = findViewById(R.id.tl_feature_reminders);
        // Unlike the two lists above, this list is bound through PathUtils.setupThinkList instead
        // of a direct setAdapter call.
        PathUtils.setupThinkList(itemList, subFeatureTl);
    }

    @Override
    public final void onStart() {
        // Runs on every start, so the toolbar on/off label is recomputed each time the activity
        // becomes visible, not just once at creation.
        super.onStart();

        DebugItem toolbarItem = null;
        List<? extends DebugItem> itemList = adapter.items;
        if (itemList != null) {
            for (DebugItem item : itemList) {
                // A linear search by id; the toolbar list holds a single row with id 99.
                if (item.getId() == 99) {
                    toolbarItem = item;
                    break;
                }
            }
        }
        ((ActionItem) toolbarItem).setValue(
                ToolbarServiceChecker.isToolbarEnabled(this) ? getString(R.string.th_thinklist_item_toggle_on) : getString(R.string.th_thinklist_item_toggle_off)
                );
    }

    /**
     * Persists each toggle and reports it. It only writes values; rows already on screen are not
     * rebuilt.
     */
    private final class ToggleListener implements TextToggleItemView.ItemToggleListener {
        @Override
        public boolean shouldToggle(int id, boolean toggleOn) {
            // Returning true for every id means each tap flips the toggle with no veto.
            return true;
        }

        @Override
        public void onItemToggled(int id, boolean isOn) {
            // If an id has no case, this label is what gets reported and nothing is written to
            // preferences.
            String notificationType = "Unknown Type";
            switch (id) {
                case 101: {
                    notificationType = "App Install";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    // The null check skips the write rather than throwing if no preferences object
                    // comes back.
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_app_install_enabled", isOn);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a read later in the process already sees the new
                        // value.
                        editor.apply();
                    }
                    break;
                }
                case 102: {
                    notificationType = "App Uninstall";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_app_uninstall_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }case 103: {
                    notificationType = "Wifi Security";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_wifi_security_scan_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }case 104: {
                    notificationType = "Battery Info";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_battery_info_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }
                // Id 110 writes "remind_junk_clean_enabled" in the same file as the other toggles.
                case 110: {
                    notificationType = "Junk Clean";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_junk_clean_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }case 111: {
                    notificationType = "Network Traffic";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_network_traffic_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }case 112: {
                    notificationType = "Recent Apps";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_recent_apps_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }case 113: {
                    notificationType = "Media Compress";
                    SharedPreferences preferences = NotificationSettingActivity.this.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("remind_media_compress_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }
            }

            // An event is sent for every toggle, including unknown ids. For example, switching
            // Battery off sends toggle=off and notification_type=Battery Info under
            // "notification_toggle".
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap parameters = new HashMap<>();
            parameters.put("toggle", isOn ? "on" : "off");
            parameters.put("notification_type", notificationType);
            tracker.sendEvent("notification_toggle", parameters);
        }
    }

}
