/*
 * Offers one developer toggle that subscribes to or unsubscribes from the "test" push topic. The
 * starting state comes from the stored "subscribe_to_push_topic_test" flag, which defaults to
 * whether the app runs in dev mode. Each change stores the new flag and then calls
 * SettingsManager, so the stored state and the topic subscription change together.
 */
package ora.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import app.mireria.callback.ClickHandler;
import app.utils.AppUtils;

import base.activity.BaseFinishActivity;

import app.util2.PathUtils;

import mvp.BaseView;

import push.SettingsManager;

public class PushDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int defaultValue = 0;

    public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
        @Override
        public final boolean shouldToggle(int position, boolean isChecked) {
            // Always true, so every tap flips the toggle.
            return true;
        }

        @Override
        public final void onItemToggled(int id, boolean isChecked) {
            SharedPreferences.Editor editor;
            // Only id 100 is handled; other ids do nothing.
            if (id == 100) {
                PushDeveloperActivity pushDeveloperActivity = PushDeveloperActivity.this;
                SharedPreferences soi = pushDeveloperActivity.getSharedPreferences("main", 0);
                if (soi == null) {
                    editor = null;
                } else {
                    editor = soi.edit();
                }
                if (editor != null) {
                    editor.putBoolean("subscribe_to_push_topic_test", isChecked);
                    // The flag is written before the subscription call, so the stored state
                    // reflects the tap even if the topic call fails.
                    editor.apply();
                }
                if (isChecked) {
                    SettingsManager.getInstance(pushDeveloperActivity).subscribeToPushTopic("test");
                } else {
                    SettingsManager.getInstance(pushDeveloperActivity).unsubscribeFromPushTopic("test");
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Push");
        configure.setBackClickListener(new ClickHandler(this, 5));
        configure.apply();
        ArrayList arrayList = new ArrayList();
        boolean isDebug = AppUtils.isDevMode();
        SharedPreferences sharedPreferences = this.getSharedPreferences("main", 0);
        // A debug build starts subscribed and a release build unsubscribed unless a value was
        // stored, for example a release user who once turned it on sees it on.
        boolean pushSubscribe = sharedPreferences != null ? sharedPreferences.getBoolean("subscribe_to_push_topic_test", isDebug) : isDebug;
        TextToggleItemView subscribeFCM = new TextToggleItemView(this, 100, "Subscribe to Topic Test", pushSubscribe);
        subscribeFCM.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(subscribeFCM);
        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_main);
        // Binding happens after the listener is attached, so the first tap already reaches
        // toggleListener.
        PathUtils.bindItems(arrayList, thinkList);
    }
}
