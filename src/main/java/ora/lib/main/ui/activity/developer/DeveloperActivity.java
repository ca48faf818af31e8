/*
 * Shows a developer settings screen as four ThinkList panels: build and remote-config info, common
 * debug switches, app behaviour switches, and feature shortcuts. Each panel is rebuilt by reading
 * SharedPreferences ("main" and "app_remote_config") into toggle and action rows. Every toggle row
 * shares one listener that writes the new value back and, for some ids, also updates logging,
 * clears the fake region or ends the process. Every action row shares one click listener keyed by
 * the row's numeric id. Three nested dialog fragments collect a fake region, an install-time
 * change and a user random number.
 */
package ora.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import base.activity.BaseFinishActivity;

import app.ui.click.ActionClickListener;
import app.ui.click.ClickDispatcher;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.facebook.login.f_2;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import app.ui.listener.ConfirmClickListener;
import app.ui.listener.RandomNumberSaveListener;

import app.foreground.StringUtils;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import listitem.ActionItem;
import items.LicenseInfoItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util2.PathUtils;

import app.analytics.Logger2;

import mvp.BaseView;

import ora.lib.application.ApplicationDelegateManager;

import phone.clean.master.battery.antivirus.ora.R;

import app.support.InstallTimeStore;

import app.utils.AppUtils;

import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RemoteConfigController;

public class DeveloperActivity extends BaseFinishActivity<BaseView> {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * One instance is attached to every ActionItem in all four lists built below, and each of
     * those items carries its own numeric id.
     */
    public final s_2 itemClickListener = new s_2(this, 12);

    /**
     * Shared by every TextToggleItemView on the screen. shouldToggle can veto a switch before it
     * flips, and onItemToggled persists the new state under a key chosen by the item id.
     */
    public final TextToggleItemView.ItemToggleListener toggleClickListener = new TextToggleItemView.ItemToggleListener() {
        @Override
        public boolean shouldToggle(int itemId, boolean isOn) {
            // Show an input dialog for input region code
            if (itemId == 102 && !isOn) {
                // Returning false keeps the switch off until a code is saved; the switch state is
                // later read back from the stored fake_region when i4 rebuilds the list.
                new FakeRegionDialogFragment().show(getSupportFragmentManager(), "UseFakeRegionDialogFragment");
                return false;
            }
            return true;
        }

        @Override
        public void onItemToggled(int itemId, boolean isOn) {
            DeveloperActivity activity = DeveloperActivity.this;
            switch (itemId) {
                case 101: {
                    // Mode 0 is Context.MODE_PRIVATE. The editor is only fetched when the
                    // preferences object exists, so a null result skips the write instead of
                    // throwing.
                    SharedPreferences sp = activity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("debug_enabled", isOn);
                        e.apply();
                    }

                    if (isOn) {
                        Logger2.setLogLevel(1);
                    } else {
                        Logger2.setLogLevel(6);
                    }

                    // The same debug flag is pushed into the ads singleton and, when one is set,
                    // its provider, so ad logging follows this switch as well as the app logger.
                    AdsManager adsManager = AdsManager.getInstance();
                    adsManager.logEnabled = isOn;
                    AdProvider adProvider = adsManager.adProvider;
                    if (adProvider != null) {
                        adProvider.setDebugEnabled(isOn);
                    }
                    break;
                }
                case 102: {
                    if (!isOn) {
                        SharedPreferences sp = activity.getSharedPreferences("main", 0);
                        SharedPreferences.Editor e = sp == null ? null : sp.edit();
                        if (e != null) {
                            // Putting a null string is the same as removing the key, so the region
                            // reads back as null afterwards.
                            e.putString("fake_region", null);
                            e.apply();
                        }

                        // Rebuilding the common list makes the fake-region row show off and
                        // refreshes its region comment.
                        activity.i4();
                    }
                    break;
                }
                case 7: {
                    // apply() only schedules the disk write. The commit() on a second editor of
                    // the same file blocks until that write has finished, and only then is the
                    // process killed, so the flag survives the kill.
                    SharedPreferences sp = activity.getSharedPreferences("app_remote_config", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("test_enabled", isOn);
                        e.apply();
                    }

                    sp = activity.getSharedPreferences("app_remote_config", 0);
                    e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.commit();
                    }

                    // killProcess ends this app's own process right away, so nothing after it,
                    // including the break, runs in practice.
                    Process.killProcess(Process.myPid());
                    break;
                }
                case 9: {
                    SharedPreferences sp = activity.getSharedPreferences("app_remote_config", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("force_refresh_enabled", isOn);
                        e.apply();
                    }

                    // The commit here is on the same "app_remote_config" file, so it waits on the
                    // pending write before the kill.
                    sp = activity.getSharedPreferences("app_remote_config", 0);
                    e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.commit();
                    }

                    Process.killProcess(Process.myPid());
                    break;
                }
                case 104: {
                    // Ids 104, 202 and 208 only store the flag; no list is rebuilt and no other
                    // state changes.
                    SharedPreferences sp = activity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("use_staging_server", isOn);
                        e.apply();
                    }
                    break;
                }
                case 202: {
                    SharedPreferences sp = activity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("always_optimize_enabled", isOn);
                        e.apply();
                    }
                    break;
                }
                case 208: {
                    SharedPreferences sp = activity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor e = sp == null ? null : sp.edit();
                    if (e != null) {
                        e.putBoolean("always_add_shortcut_enabled", isOn);
                        e.apply();
                    }
                    break;
                }
            }
        }
    };

    /** Rebuilds the common list after a setting in it changed (the fake region). */
    public void refreshState() {
        i4();
    }

    /** Rebuilds all three lists. */
    public void refreshItems() {
        // Same order as onCreate. The features list is built only inside onCreate, so it is not
        // rebuilt here.
        j4();
        i4();
        h4();
    }

    /**
     * Builds the tlv_app panel: two toggles backed by "main" booleans, a row showing the stored
     * cleaned-size total, and two plain action rows.
     */
    public void h4() {
        ArrayList items = new ArrayList<>();

        // Stays 0 when the preferences are unavailable or saved_space_sum was never written.
        long size = 0L;
        SharedPreferences sp = this.getSharedPreferences("main", 0);
        boolean enabled = sp == null ? false : sp.getBoolean("always_optimize_enabled", false);
        TextToggleItemView t = new TextToggleItemView(this, 202, "Always Do Optimize", enabled);
        // The same listener and click handler objects are reused for every row in this panel.
        final TextToggleItemView.ItemToggleListener toggleClickListener = this.toggleClickListener;
        t.setToggleButtonClickListener(toggleClickListener);
        items.add(t);

        ActionItem clearSizeItem = new ActionItem(this, 206, "Clear Cleaned Size Sum");
        sp = this.getSharedPreferences("main", 0);
        if (sp != null) {
            size = sp.getLong("saved_space_sum", 0L);
        }
        clearSizeItem.setValue(StringUtils.formatSize(1, size));
        s_2 clickListener = this.itemClickListener;
        clearSizeItem.setThinkItemClickListener(clickListener);
        items.add(clearSizeItem);

        sp = this.getSharedPreferences("main", 0);
        enabled = sp == null ? false : sp.getBoolean("always_add_shortcut_enabled", false);
        TextToggleItemView t_ = new TextToggleItemView(this, 208, "Always Add Shortcut", enabled);
        t_.setToggleButtonClickListener(toggleClickListener);
        items.add(t_);

        ActionItem a = new ActionItem(this, 209, "Dynamic Home Features");
        a.setThinkItemClickListener(clickListener);
        items.add(a);

        ActionItem a_api = new ActionItem(this, 210, "Show USB Ad");
        a_api.setThinkItemClickListener(clickListener);
        items.add(a_api);

        ThinkList l = (ThinkList)this.findViewById(R.id.tlv_app);
        // Items are created fresh on each call, so calling h4 again shows the current preference
        // values.
        PathUtils.bindToList(items, l);
    }

    /**
     * Builds the tlv_common panel: debug, fake-region and staging toggles plus action rows for
     * license, cache, crash, kill, permissions, push and ads.
     */
    public void i4() {
        ArrayList items = new ArrayList<>();

        TextToggleItemView t = new TextToggleItemView(this, 101, "Enable Debug Log", InstallTimeStore.isDebugEnabled(this));
        final TextToggleItemView.ItemToggleListener toggleItemListener = this.toggleClickListener;
        t.setToggleButtonClickListener(toggleItemListener);
        items.add(t);

        SharedPreferences sp = this.getSharedPreferences("main", 0);
        String region = sp == null ? null : sp.getString("fake_region", null);
        boolean isOn = true;
        // TextUtils.isEmpty treats both null and "" as empty, so the switch is on only when a
        // non-empty code is stored.
        if (TextUtils.isEmpty(region)) {
            isOn = false;
        }
        t = new TextToggleItemView(this, 102, "Use Fake Region", isOn);
        // The comment shows whatever AppUtils.getRegion reports, whether the fake region is on or
        // off.
        t.setComment(AppUtils.getRegion(this));
        t.setToggleButtonClickListener(toggleItemListener);
        items.add(t);

        ActionItem actionItem = new ActionItem(this, 310, "License");
        s_2 clickListener = this.itemClickListener;
        actionItem.setThinkItemClickListener(clickListener);
        items.add(actionItem);

        actionItem = new ActionItem(this, 103, "Clear Glide Cache");
        actionItem.setThinkItemClickListener(clickListener);
        items.add(actionItem);

        sp = this.getSharedPreferences("main", 0);
        boolean enabled = sp == null ? false : sp.getBoolean("use_staging_server", false);
        t = new TextToggleItemView(this, 104, "Use Staging Server", enabled);
        t.setToggleButtonClickListener(toggleItemListener);
        items.add(t);

        actionItem = new ActionItem(this, 105, "Make a Crash");
        actionItem.setThinkItemClickListener(clickListener);
        items.add(actionItem);

        ActionItem a_kill_self = new ActionItem(this, 105, "Kill Self");
        a_kill_self.setThinkItemClickListener(clickListener);
        items.add(a_kill_self);

        ActionItem a_permission = new ActionItem(this, 107, "Permissions");
        a_permission.setThinkItemClickListener(clickListener);
        items.add(a_permission);

        ActionItem a_pn = new ActionItem(this, 108, "Push Notifications");
        a_pn.setThinkItemClickListener(clickListener);
        items.add(a_pn);

        ActionItem a_ad = new ActionItem(this, 109, "Ads");
        a_ad.setThinkItemClickListener(clickListener);
        items.add(a_ad);

        ThinkList l = (ThinkList)this.findViewById(R.id.tlv_common);
        PathUtils.bindToList(items, l);
    }

    /**
     * Builds the tlv_infos panel: build and install times, the user random number, misc info, and
     * the remote-config test, version and force-refresh rows.
     */
    public void j4() {
        SharedPreferences sp;

        ArrayList items = new ArrayList<>();

        // Locale.US keeps ASCII digits regardless of device language. The pattern uses the
        // device's default time zone.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long buildTime = ApplicationDelegateManager.instance.buildInfo.buildTime;
        final String s = sdf.format(new Date(buildTime));
        LicenseInfoItem item = new LicenseInfoItem(this, "Build Time", s);
        items.add(item);

        DateFormat sdf_install_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // When install_time is missing this stays 0, so the row shows the epoch, for example
        // "1970-01-01 00:00:00" in a UTC zone or "1969-12-31 19:00:00" at UTC-5.
        long installTime = 0L;
        sp = this.getSharedPreferences("main", 0);
        if (sp != null) {
            installTime = sp.getLong("install_time", 0L);
        }

        Date dt = new Date(installTime);
        ActionItem actionItem = new ActionItem(this, 1, "Install Time");
        actionItem.setValue(sdf_install_time.format(dt));
        s_2 clickListener = this.itemClickListener;
        actionItem.setThinkItemClickListener(clickListener);
        items.add(actionItem);

        actionItem = new ActionItem(this, 2, "User Random Number");
        // Item 2 opens UserRandomNumberDialogFragment, whose picker accepts 0 to 99.
        int userNumber = InstallTimeStore.getUserRandomNumber(this);
        actionItem.setValue(String.valueOf(userNumber));
        actionItem.setThinkItemClickListener(clickListener);
        items.add(actionItem);

        ActionItem miscInfosItem = new ActionItem(this, 3, "Misc Infos");
        miscInfosItem.setThinkItemClickListener(clickListener);
        items.add(miscInfosItem);

        RemoteConfig.getController().getClass();
        sp = this.getSharedPreferences("app_remote_config", 0);
        boolean enabled = sp == null ? false : sp.getBoolean("test_enabled", false);
        TextToggleItemView t = new TextToggleItemView(this, 7, "Remote Config Test", enabled);
        TextToggleItemView.ItemToggleListener toggleItemListener = this.toggleClickListener;
        t.setToggleButtonClickListener(toggleItemListener);
        items.add(t);

        ActionItem versionItem = new ActionItem(this, 8, "Remote Config Version ID");
        RemoteConfigController r = RemoteConfig.getController();
        String version = null;
        // Before the controller is ready, version stays null and String.valueOf turns it into the
        // text "null" on the row.
        if (!r.ready) {
            RemoteConfigController.logger.debug("getVersionId. RemoteConfigController is not ready, return default");
        } else {
            version = r.remoteStore.r();
        }
        versionItem.setValue(String.valueOf(version));
        versionItem.setThinkItemClickListener(clickListener);
        items.add(versionItem);

        RemoteConfig.getController().getClass();
        sp = this.getSharedPreferences("app_remote_config", 0);
        enabled = sp == null ? false : sp.getBoolean("force_refresh_enabled", false);
        t = new TextToggleItemView(this, 9, "Remote Config Force Refresh", enabled);
        t.setToggleButtonClickListener(toggleItemListener);
        items.add(t);

        ThinkList l = (ThinkList)this.findViewById(R.id.tlv_infos);
        PathUtils.bindToList(items, l);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_developer);

        TitleBar titleBar = (TitleBar)this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleBarCon = titleBar.getConfigure();
        titleBarCon.setTitle("Developer");
        titleBarCon.setOnBackClickListener(new ActionClickListener(this, 4));
        titleBarCon.apply();

        // Each builder reads preferences at call time, so each panel reflects the stored state
        // when the screen opens.
        j4();
        i4();
        h4();

        // The features panel holds only action rows (ids 301 to 316) with no stored state, so it
        // is built inline here and never rebuilt.
        ArrayList items = new ArrayList<>();

        ActionItem a = new ActionItem(this, 311, "Antivirus");
        s_2 itemClickListener = this.itemClickListener;
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 312, "WhatsApp");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 301, "App Lock");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 303, "Similar Photos");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 306, "Junk Clean");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 313, "Battery");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 314, "Notification Reminder");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 315, "Secure Browser");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        a = new ActionItem(this, 316, "News");
        a.setThinkItemClickListener(itemClickListener);
        items.add(a);

        ThinkList l = (ThinkList)this.findViewById(R.id.tlv_features);
        PathUtils.bindToList(items, l);
    }

    /**
     * Asks for a country code in a single-line text field. The OK button's handling is replaced in
     * onResume instead of relying on the builder's listener.
     */
    public static class FakeRegionDialogFragment extends ThDialog.BaseDialogFragment<DeveloperActivity> {
        public static final int defaultCode = 0;

        public MaterialEditText countryCodeEditText;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = this.getContext();
            // Without a context no views can be created, so an empty dialog is returned and
            // countryCodeEditText stays null.
            if (context == null) {
                return createEmptyDialog();
            }

            this.countryCodeEditText = new MaterialEditText(this.getContext());
            this.countryCodeEditText.setMetTextColor(CompatUtils.getColor(this.getContext(), R.color.th_dialog_content_text));
            this.countryCodeEditText.setFloatingLabel(2);
            this.countryCodeEditText.setHint("Country Code");
            this.countryCodeEditText.setFloatingLabelText(null);
            this.countryCodeEditText.setSingleLine(true);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the field fills the dialog's width, and
            // the theme's content paddings are applied as margins.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
            p.setMargins(
                    this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
            );
            this.countryCodeEditText.setLayoutParams(p);
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(this.getActivity());
            builder.title = "Fake Region";
            builder.customView = this.countryCodeEditText;
            // This listener is set so the positive button exists; its click handling is overridden
            // in onResume.
            builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new ConfirmClickListener(0), true);
            return builder.create();
        }

        @Override
        public void onResume() {
            super.onResume();
            // -1 is AlertDialog.BUTTON_POSITIVE. The button only exists once the dialog is shown,
            // so the override happens here. Setting the Button's own listener bypasses
            // AlertDialog's built-in dismiss-on-click, so the dialog stays open unless the new
            // handler closes it.
            AlertDialog d = (AlertDialog)this.getDialog();
            Button b = d.getButton(-1);
            b.setOnClickListener(new ClickDispatcher(this, 3));
        }
    }

    /**
     * Offers two choices for changing the stored install time as a simple list dialog with no
     * buttons.
     */
    public static class ChangeInstallTimeDialogFragment extends ThDialog.BaseDialogFragment<DeveloperActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The order of the two entries fixes their positions, 0 and 1, in the list handed to
            // the click listener.
            ArrayList<ThDialog.ListItem> data = new ArrayList<>();
            data.add(new ThDialog.ListItem("Reset to Show Ads"));
            data.add(new ThDialog.ListItem("Set to Current"));

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(this.getActivity());
            builder.title = "Change Install Time";
            f_2 listener = new f_2(this, 6);
            builder.items = data;
            builder.itemClickListener = listener;
            return builder.create();
        }
    }

    /**
     * Lets the user pick a number from 0 to 99, starting at the "currentNumber" argument, and
     * saves it through RandomNumberSaveListener.
     */
    public static class UserRandomNumberDialogFragment extends ThDialog.BaseDialogFragment<DeveloperActivity> {
        public static final int defaultCode = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Both an activity and an arguments bundle are required; if either is missing, an
            // empty dialog is returned instead.
            if (this.getActivity() != null && this.getArguments() != null) {
                FrameLayout fl = new FrameLayout(this.getActivity());
                NumberPicker np = new NumberPicker(this.getActivity());
                // The maximum is set before the minimum so the range never passes through an
                // invalid state where min is greater than max.
                np.setMaxValue(99);
                np.setMinValue(0);
                // With wrapping off, setValue clamps values outside the range instead of wrapping
                // them: 150 becomes 99 and -3 becomes 0. An absent "currentNumber" reads as 0.
                np.setWrapSelectorWheel(false);
                int currentNumber = this.getArguments().getInt("currentNumber");
                np.setValue(currentNumber);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                // 1 is Gravity.CENTER_HORIZONTAL, so the picker is centred in the frame.
                lp.gravity = 1;
                np.setLayoutParams(lp);
                fl.addView(np);
                ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(this.getActivity());
                builder.title = "User Random Number";
                builder.customView = fl;
                // A null listener still closes the dialog on Cancel, with no other effect.
                builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);
                builder.setPositiveButton(R.string.save, new RandomNumberSaveListener(this, np), true);
                return builder.create();
            } else {
                return this.createEmptyDialog();
            }
        }
    }
}
