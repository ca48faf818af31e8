/*
 * Shows a single developer toggle, "Always Remind", on a simple list screen. onCreate reads the
 * stored "always_notify_remind" flag from the "main" preferences and uses it as the toggle's
 * starting state. Each toggle change is written back to the same key, so the flag lasts across
 * launches.
 */
package ora.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.click.SwitchClickListener;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import base.activity.BaseFinishActivity;

import app.util2.PathUtils;

import mvp.BaseView;

public class NotificationReminderDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_VALUE = 0;
    public static final int defaultValue = 0;

    public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
        @Override
        public final boolean shouldToggle(int position, boolean isChecked) {
            return true;
        }

        @Override
        public final void onItemToggled(int id, boolean isChecked) {
            // Only id 1 exists on this screen; other ids are ignored.
            if (id == 1) {
                SharedPreferences.Editor editor;
                SharedPreferences soi = getSharedPreferences("main", 0);
                if (soi == null) {
                    editor = null;
                } else {
                    editor = soi.edit();
                }
                if (editor != null) {
                    editor.putBoolean("always_notify_remind", isChecked);
                    // apply writes in the background, so a read straight after may still see the
                    // old value in another process.
                    editor.apply();
                }
            }
        }
    };
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Notification Reminder");
        configure.setBackClickListener(new SwitchClickListener(this, 4));
        configure.apply();
        ArrayList arrayList = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        TextToggleItemView alwaysRemind = new TextToggleItemView(this, 1, "Always Remind",
                sharedPreferences != null ? sharedPreferences.getBoolean("always_notify_remind", false) : false);
        alwaysRemind.setToggleButtonClickListener(toggleListener);
        arrayList.add(alwaysRemind);
        ThinkList notificationTl = (ThinkList) findViewById(R.id.tl_main);
        // The list is built before binding, so every row is in place when the ThinkList is filled.
        PathUtils.bindItems(arrayList, notificationTl);
    }
}
