/*
 * Builds a developer screen with two toggle rows that override home feature replacement: a launch
 * interval (item 209) and a time interval (item 210). Each row's state and caption come from flags
 * and values in the "main" SharedPreferences, with RemoteConfig used when a flag is off. The
 * shared toggleClickListener answers a toggle in one of two ways: it shows a dialog fragment for
 * the value, or it clears the flag and calls reloadItems to rebuild the list. reloadItems must run
 * after setContentView, because it looks up the tl_main list.
 */
package ora.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Locale;

import base.activity.BaseFinishActivity;

import app.remoteconfig.RemoteConfig;

import app.ui.dialog.DebugActionClickListener;

import app.utils.AppUtils;

import app.license2.DialogActionListener;

import app.analytics.Logger2;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

import app.ui.click.ActionClickListener;

import app.util2.PathUtils;

public class DynamicHomeFeaturesDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_INDEX = 0;

    // Enabling an override opens a dialog for its value; disabling it clears the flag.
    public final com.welvelix.common.ui.thinklist.a_2.c toggleClickListener = new com.welvelix.common.ui.thinklist.a_2.c() {
        // For 209 or 210 with z false, shows the matching value dialog and returns false; every
        // other case returns true. Example: g(209, false) reads the stored interval (default 10),
        // passes it on as current_value and returns false.
        @Override
        public final boolean g(int index, boolean z) {
            boolean z2 = false;
            DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = DynamicHomeFeaturesDeveloperActivity.this;
            if (index == 209) {
                if (!z) {
                    // 10 is the fallback when the prefs are unavailable, matching the getInt
                    // default and the RemoteConfig default used in reloadItems.
                    int i = 10;
                    SharedPreferences sharedPreferences2 = dynamicHomeFeaturesDeveloperActivity.getSharedPreferences("main", 0);
                    if (sharedPreferences2 != null) {
                        i = sharedPreferences2.getInt("home_feature_debug_replace_interval", 10);
                    }
                    ReplaceIntervalDialogFragment replaceIntervalDialogFragment = new ReplaceIntervalDialogFragment();
                    Bundle bundle = new Bundle();
                    // ReplaceIntervalDialogFragment reads this key in onCreateDialog; without it,
                    // Bundle.getInt returns 0 and the picker would start at 0.
                    bundle.putInt("current_value", i);
                    replaceIntervalDialogFragment.setArguments(bundle);
                    replaceIntervalDialogFragment.show(dynamicHomeFeaturesDeveloperActivity.getSupportFragmentManager(), "HomeFeatureReplaceIntervalDialogFragment");
                } else {
                    z2 = true;
                }
                return z2;
            }
            // Any id other than 209 and 210, and 210 with z true, is let through by returning
            // true.
            if (index != 210 || z) {
                return true;
            }
            new TimeIntervalDialogFragment().show(dynamicHomeFeaturesDeveloperActivity.getSupportFragmentManager(), "HomeFeatureReplaceTimeIntervalDialogFragment");
            return false;
        }

        @Override
        public final void i(int itemId, boolean z) {
            SharedPreferences.Editor editor = null;
            DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = DynamicHomeFeaturesDeveloperActivity.this;
            if (itemId == 209) {
                if (!z) {
                    SharedPreferences sharedPreferences2 = dynamicHomeFeaturesDeveloperActivity.getSharedPreferences("main", 0);
                    if (sharedPreferences2 != null) {
                        editor = sharedPreferences2.edit();
                    }
                    // editor stays null if the prefs are unavailable, so the write is skipped but
                    // the list still reloads.
                    if (editor != null) {
                        editor.putBoolean("home_feature_debug_replace_interval_enabled", false);
                        editor.apply();
                    }
                    dynamicHomeFeaturesDeveloperActivity.reloadItems();
                    return;
                }
                return;
            }
            if (itemId == 210 && !z) {
                SharedPreferences sharedPreferences3 = dynamicHomeFeaturesDeveloperActivity.getSharedPreferences("main", 0);
                if (sharedPreferences3 != null) {
                    editor = sharedPreferences3.edit();
                }
                if (editor != null) {
                    editor.putBoolean("home_feature_debug_replace_time_interval_enabled", false);
                    editor.apply();
                }
                dynamicHomeFeaturesDeveloperActivity.reloadItems();
            }
        }
    };

    /**
     * Lists four preset durations as labels only; the selection goes to DebugActionClickListener,
     * built with this fragment and the code 9.
     */
    public static class TimeIntervalDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<DynamicHomeFeaturesDeveloperActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new com.welvelix.common.ui.dialog.c.e_2("1 min"));
            arrayList.add(new com.welvelix.common.ui.dialog.c.e_2("5 min"));
            arrayList.add(new com.welvelix.common.ui.dialog.c.e_2("1 hr"));
            arrayList.add(new com.welvelix.common.ui.dialog.c.e_2("24 hrs"));
            com.welvelix.common.ui.dialog.c.a_2 thDialogBuilder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            thDialogBuilder.c_3 = "Time Interval";
            DebugActionClickListener debugActionClickListener = new DebugActionClickListener(this, 9);
            thDialogBuilder.listItems = arrayList;
            thDialogBuilder.itemClickListener = debugActionClickListener;
            return thDialogBuilder.a();
        }
    }

    public static class ReplaceIntervalDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<DynamicHomeFeaturesDeveloperActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            NumberPicker numberPicker = new NumberPicker(getActivity());
            // Range is 0 to 20 with no wrap-around, so the default of 10 starts mid-range.
            numberPicker.setMaxValue(20);
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setValue(getArguments().getInt("current_value"));
            FrameLayout frameLayout = new FrameLayout(getContext());
            // -2 is WRAP_CONTENT and gravity 1 is CENTER_HORIZONTAL, so the picker sits centered
            // in the frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            numberPicker.setLayoutParams(layoutParams);
            frameLayout.addView(numberPicker);
            com.welvelix.common.ui.dialog.c.a_2 thDialogBuilder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            thDialogBuilder.c_3 = "Launch Interval";
            thDialogBuilder.x = frameLayout;
            thDialogBuilder.d(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);
            // DialogActionListener reads the picker value when Save is pressed, so the picker
            // instance must be the one added to the frame.
            thDialogBuilder.e(R.string.save, new DialogActionListener(3, this, numberPicker), true);
            return thDialogBuilder.a();
        }
    }

    // Shows the debug value when its override is enabled, otherwise the remote config value.
    public final void reloadItems() {
        SharedPreferences sharedPreferences;
        // The whole list is rebuilt on each call, so calling this again after a flag changes
        // refreshes both rows' toggle state and captions.
        ArrayList arrayList = new ArrayList();
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView = new com.welvelix.common.ui.thinklist.a_2(this, 209, "Launch Interval to Replace", (sharedPreferences = getSharedPreferences("main", 0)) == null ? false : sharedPreferences.getBoolean("home_feature_debug_replace_interval_enabled", false));
        SharedPreferences sharedPreferences2 = getSharedPreferences("main", 0);
        SharedPreferences sharedPreferences4;
        // Caption for 209: the stored int (default 10) if the debug flag is set, otherwise
        // RemoteConfig HomeFeaturesReplaceLaunchInterval with default 10. Example: with the flag
        // on and 5 stored, the row shows "5".
        textToggleItemView.setComment((sharedPreferences2 == null || !sharedPreferences2.getBoolean("home_feature_debug_replace_interval_enabled", false)) ? String.valueOf(RemoteConfig.getInstance().getLong(10L, "app", "HomeFeaturesReplaceLaunchInterval")) : String.valueOf((sharedPreferences4 = getSharedPreferences("main", 0)) != null ? sharedPreferences4.getInt("home_feature_debug_replace_interval", 10) : 10));
        textToggleItemView.setToggleButtonClickListener(this.toggleClickListener);
        arrayList.add(textToggleItemView);
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView2 = new com.welvelix.common.ui.thinklist.a_2(this, 210, "Time Interval to Replace", (sharedPreferences2 = getSharedPreferences("main", 0)) == null ? false : sharedPreferences2.getBoolean("home_feature_debug_replace_time_interval_enabled", false));
        SharedPreferences sharedPreferences3 = getSharedPreferences("main", 0);
        long j = 86400000;
        SharedPreferences sharedPreferences5;
        // Value in milliseconds: the stored debug long when its flag is set, otherwise
        // RemoteConfig HomeFeaturesReplaceTimeInterval; both default to 86400000, which is one
        // day.
        long j2 = (sharedPreferences3 == null || !sharedPreferences3.getBoolean("home_feature_debug_replace_time_interval_enabled", false)) ? RemoteConfig.getInstance().getLong(86400000, "app", "HomeFeaturesReplaceTimeInterval") : (sharedPreferences5 = getSharedPreferences("main", 0)) != null ? sharedPreferences5.getLong("home_feature_debug_replace_time_interval", 86400000) : j;
        Logger2 logger2 = AppUtils.logger;
        // Picks the largest unit the value reaches and prints one decimal in Locale.US, so the
        // separator is always a dot. Example: 86400000 / 3600000 gives "24.0 h", 90000 gives "1.5
        // m" and 500 gives "500 ms".
        String str2 = j2 >= 3600000 ? String.format(Locale.US, "%.1f h", Float.valueOf(((float) j2) / 3600000.0f)) : j2 >= 60000 ? String.format(Locale.US, "%.1f m", Float.valueOf(((float) j2) / 60000.0f)) : j2 >= 1000 ? String.format(Locale.US, "%.1f s", Float.valueOf(((float) j2) / 1000.0f)) : j2 + " ms";
        textToggleItemView2.setComment(str2);
        textToggleItemView2.setToggleButtonClickListener(this.toggleClickListener);
        arrayList.add(textToggleItemView2);
        // Hands both rows to the tl_main list, so the layout set in onCreate must contain that id.
        PathUtils.showItems(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // setContentView has to come before the findViewById calls here and in reloadItems.
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.a_2 configure = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
        configure.e("Dynamic Home Features");
        configure.f(new ActionClickListener(this, 5));
        configure.a();
        reloadItems();
    }
}
