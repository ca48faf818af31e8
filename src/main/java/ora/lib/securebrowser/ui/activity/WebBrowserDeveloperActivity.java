/*
 * Builds a developer screen for the secure browser with two toggle rows, "Web Contents Debugging"
 * (id 1) and "Test BG Mode" (id 2). Each row starts from a value read from the "secure_browser"
 * preferences. Both rows share one toggle listener, and the finished list is handed to the
 * ThinkList once, in onCreate.
 */
package ora.lib.securebrowser.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.utils.AppUtils;
import base.activity.BaseFinishActivity;
import app.interstitial.ClickDispatcher;
import listeners.ActivityListener;
import listhelper.ThinkListHelper;
import mvp.BasePresenter;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

public class WebBrowserDeveloperActivity extends BaseFinishActivity<BasePresenter> {
    public static final int DEFAULT_FLAGS;

    public final ActivityListener toggleListener = new ActivityListener(this, 3);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.e("Secure Browser");
        configure.f(new ClickDispatcher(this, 18));
        configure.a();
        ArrayList arrayList = new ArrayList<>();
        // The initial state falls back to the dev-mode flag, so an unset preference shows as on in
        // dev mode and off otherwise; a stored value takes precedence.
        boolean b = AppUtils.isDevMode();
        SharedPreferences sharedPreferences = getSharedPreferences("secure_browser", 0);
        if (sharedPreferences != null) {
            b = sharedPreferences.getBoolean("web_contents_debugging", b);
        }
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView = new com.welvelix.common.ui.thinklist.a_2(this, 1,
                "Web Contents Debugging", b);
        textToggleItemView.setToggleButtonClickListener(toggleListener);
        arrayList.add(textToggleItemView);
        // The default is reset to the dev-mode flag before the second lookup, so the first row's
        // stored value never becomes the second row's default.
        b = AppUtils.isDevMode();
        SharedPreferences sharedPreferences2 = getSharedPreferences("secure_browser", 0);
        if (sharedPreferences2 != null) {
            b = sharedPreferences2.getBoolean("web_bg_mode", b);
        }
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView2 = new com.welvelix.common.ui.thinklist.a_2(this, 2,
                "Test BG Mode", b);
        textToggleItemView2.setToggleButtonClickListener(toggleListener);
        arrayList.add(textToggleItemView2);
        ThinkListHelper.setItems(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
