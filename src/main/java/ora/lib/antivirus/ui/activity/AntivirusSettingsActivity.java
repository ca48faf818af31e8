/*
 * Builds the antivirus settings screen: a title bar with a back handler, then a list of items
 * added in order and handed to the ThinkList through an adapter. A realtime-protection toggle
 * comes first, with its starting state read from the "antivirus" preferences. An ignore-list entry
 * follows. Only when remote config allows pattern updates are a pattern-check entry and a
 * debug-only reset entry added. The clickable entries share one handler field and the toggle has
 * its own, so each row reuses the same instance.
 */
package ora.lib.antivirus.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import app.remoteconfig.RemoteConfig;

import io.bidmachine.ItemClickHandler;
import io.bidmachine.media3.exoplayer.source.ToggleClickHandler;

import java.util.ArrayList;

import app.listeners.ActivityClickListener;

import phone.clean.master.battery.antivirus.ora.R;

import app.support.InstallTimeStore;

public class AntivirusSettingsActivity extends base.activity.BaseFinishActivity<mvp.BaseView> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Shared by the three clickable entries, which are built with their own numeric ids (2, 3 or
     * 4) and each take this same instance.
     */
    public final ItemClickHandler itemClickListener = new ItemClickHandler(this, 13);
    public final ToggleClickHandler toggleClickListener = new ToggleClickHandler(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_antivirus_settings);
        titleBarConfigure.setBackButtonListener(new ActivityClickListener(this, 14));
        titleBarConfigure.apply();

        ArrayList thinkItemList = new ArrayList<>();

        // Mode 0 is private. When no preferences object comes back, the toggle starts on, which
        // matches the stored default for is_realtime_monitor_enabled.
        SharedPreferences sharedPreferences = getSharedPreferences("antivirus", 0);
        TextToggleItemView realtimeProtectionItem = new TextToggleItemView(this, 1, getString(R.string.text_realtime_protection),
                sharedPreferences == null ? true : sharedPreferences.getBoolean("is_realtime_monitor_enabled", true));
        realtimeProtectionItem.setComment(getString(R.string.comment_suggest_scan_virus_when_app_installed));
        realtimeProtectionItem.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(realtimeProtectionItem);

        listitem.DebugItem ignoreListItem = new listitem.ActionItem(this, 2, getString(R.string.title_ignore_list));
        ignoreListItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(ignoreListItem);

        // The remote flag defaults to true, so the update entry shows unless config turns it off.
        // The reset entry is nested inside this block, so it never appears without the update
        // entry, even when debug is enabled.
        if (RemoteConfig.getInstance().getBoolean("app", "IsVirusPatternUpdateEnabled", true)) {
            listitem.DebugItem updateVirusPatternItem = new listitem.ActionItem(this, 3, getString(R.string.text_check_virus_pattern));
            updateVirusPatternItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(updateVirusPatternItem);

            if (InstallTimeStore.isDebugEnabled(this)) {
                listitem.DebugItem resetPatternItem = new listitem.ActionItem(this, 4, "Reset Pattern Version");
                resetPatternItem.setThinkItemClickListener(itemClickListener);
                thinkItemList.add(resetPatternItem);
            }
        }

        // Items are handed over in the order they were added above.
        listitem.ItemListAdapter adapter = new listitem.ItemListAdapter(thinkItemList);
        ThinkList thinkList = this.findViewById(R.id.tl_main);
        thinkList.setAdapter(adapter);
    }

}
