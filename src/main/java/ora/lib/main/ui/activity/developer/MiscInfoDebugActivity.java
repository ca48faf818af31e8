/*
 * Builds a developer screen that lists build, device and install details as rows, some of which
 * act when tapped. onCreate sets up the title bar and calls loadDebugInfo. loadDebugInfo builds a
 * new item list and binds it to the ThinkList. It also starts a background runnable and an FCM
 * token request, and keeps the advertising-id, push-token and screen-size items in fields. A
 * single click listener dispatches on each item's id to copy a value, open one of the two nested
 * dialog fragments, reset a stored value or change the app enabled state. onConfigurationChanged
 * only refreshes the screen-size row, which exists once loadDebugInfo has run.
 */
package ora.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Locale;

import app.ui.dialog.DebugActionClickListener;
import base.activity.BaseFinishActivity;
import app.ui.click.SwitchClickListener;
import compat.CompatUtils;
import dispatch.TokenRequest;
import util.MapBuilder;
import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;
import items.LicenseInfoItem;
import app.ui.listener.DialogShowListener;
import app.ui.listener.FcmTokenListener;
import app.analytics.Logger2;
import app.foreground.SystemUtils;
import app.applock.UiTaskRunnable;
import app.utils.AppUtils;
import webview.WebViewPackageHelper;
import webviewapi.WebViewApi26;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

public class MiscInfoDebugActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 LOG = new Logger2("MiscInfoDebugActivity");
    /**
     * Same Logger2 instance as LOG under a second name, so both fields log with the same tag.
     */
    public static final Logger2 LOGGER = LOG;
    /**
     * Shared by every clickable row; rows built with id 0 never get it, so tapping them does
     * nothing here.
     */
    public final DebugItem.ItemClickListener itemClickListener = new DebugItem.ItemClickListener() {
        @Override
        public final void onItemClick(int position, int id) {
            // The nested checks work as a switch on the item id. 1 copies the Android ID, 2 opens
            // the launch count dialog, 3 resets the channel and 7 copies the advertising ID. 9
            // copies the push token, 10 opens the version code dialog and 11 enables the app; any
            // other id falls through with no effect.
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 7) {
                            if (id != 9) {
                                if (id == 10) {
                                    MiscInfoDebugActivity activity = MiscInfoDebugActivity.this;
                                    SharedPreferences soi = activity.getSharedPreferences("main", 0);
                                    long versionCode;
                                    if (soi != null) {
                                        // The stored value is an int, widened to long because the
                                        // dialog reads its argument with getLong.
                                        versionCode = soi.getInt("fresh_install_version_code", 0);
                                    } else {
                                        versionCode = 0;
                                    }
                                    UpdateVersionCodeDialogFragment versionCodeDialogFragment = new UpdateVersionCodeDialogFragment();
                                    Bundle args = new Bundle();
                                    args.putLong("version_code", versionCode);
                                    versionCodeDialogFragment.setArguments(args);
                                    // The fragment prefills its input from the "version_code"
                                    // argument, so the argument must be set before show.
                                    versionCodeDialogFragment.show(activity, "UpdateVersionCodeDialogFragment");
                                } else if (id == 11) {
                                    // Flag 1 is DONT_KILL_APP, so switching to
                                    // COMPONENT_ENABLED_STATE_ENABLED does not stop the running
                                    // process; the row's text only changes after the list is
                                    // rebuilt.
                                    MiscInfoDebugActivity.this.getPackageManager()
                                        .setApplicationEnabledSetting(MiscInfoDebugActivity.this.getPackageName(), 1, 1);
                                    Toast.makeText(MiscInfoDebugActivity.this, "Set App Enabled Setting to Enabled", 0).show();
                                }
                            } else {
                                String pushToken = MiscInfoDebugActivity.this.pushInstanceToken;
                                // An empty or null token gives the not-found toast instead of an
                                // empty clipboard entry.
                                if (!TextUtils.isEmpty(pushToken)) {
                                    ((ClipboardManager) MiscInfoDebugActivity.this
                                        .getSystemService("clipboard"))
                                        .setPrimaryClip(ClipData.newPlainText(null, pushToken));
                                    Toast.makeText(MiscInfoDebugActivity.this, "Copied", 0).show();
                                    // Returning here keeps the not-found toast from also showing
                                    // after a successful copy.
                                    return;
                                }
                                Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", 0).show();
                            }
                        } else if (!TextUtils.isEmpty(MiscInfoDebugActivity.this.advertisingId)) {
                            ((ClipboardManager) MiscInfoDebugActivity.this
                                .getSystemService("clipboard"))
                                .setPrimaryClip(ClipData.newPlainText(null, MiscInfoDebugActivity.this.advertisingId));
                            Toast.makeText(MiscInfoDebugActivity.this, "Copied", 0).show();
                        }
                    } else {
                        SharedPreferences soi = MiscInfoDebugActivity.this.getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor = soi == null ? null : soi.edit();
                        if (editor != null) {
                            // Writes 0 to channel_id; the "Build Channel" row always shows
                            // "Global", so the reload does not change that row's text.
                            editor.putInt("channel_id", 0);
                            editor.apply();
                        }
                        // Rebuilds the whole list. This creates new item objects for the fields,
                        // starts another background runnable and sends another token request.
                        MiscInfoDebugActivity.this.loadDebugInfo();
                    }
                } else {
                    // Unlike the version code dialog, this one gets no arguments and is shown
                    // through the support fragment manager directly.
                    new LaunchCountDialogFragment().show(MiscInfoDebugActivity.this.getSupportFragmentManager(), "LaunchCountDialogFragment");
                }
            } else {
                ((ClipboardManager) MiscInfoDebugActivity.this
                    .getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText(null,
                        Settings.Secure.getString(MiscInfoDebugActivity.this.getContentResolver(), "android_id")));
                Toast.makeText(MiscInfoDebugActivity.this, "Copied", 0).show();
            }
        }
    };

    /**
     * Kept so code outside loadDebugInfo can reach this row later; it is replaced on every reload.
     */
    public ActionItem advertisingIdItem;
    public ActionItem pushTokenItem;
    /**
     * Read by the id 7 and id 9 click branches. While empty, tapping "Google Advertising Id" does
     * nothing, and tapping "Push Instance Token" shows a not-found toast.
     */
    public String advertisingId;
    public String pushInstanceToken;
    /**
     * Null until loadDebugInfo runs; onConfigurationChanged checks it so it does not touch a list
     * that was never built.
     */
    public ActionItem screenSizeItem;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenSizeItem != null) {
            Point screenPixelSize = SystemUtils.getScreenSize(this);
            // The dp figures divide pixels by the system display density; for example, 1080 px at
            // density 2.75 gives 392.7 dp.
            Point screenDpSize = SystemUtils.getScreenSize(this);
            screenSizeItem.setComment(String.format(Locale.US, "px: %d x %d, dp: %.1f x %.1f", screenPixelSize.x, screenPixelSize.y, ((float) screenDpSize.x) / Resources.getSystem().getDisplayMetrics().density, ((float) screenDpSize.y) / Resources.getSystem().getDisplayMetrics().density));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_misc_info_debug);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackClickListener(new SwitchClickListener(this, 3));
        configure.apply();
        // Builds and binds the list at once; the token and background results arrive later through
        // the listeners started in loadDebugInfo.
        loadDebugInfo();
    }

    /**
     * Builds a fresh ArrayList each call and sets a new ItemListAdapter on the ThinkList, so
     * repeated calls replace the list rather than append to it.
     */
    public final void loadDebugInfo() {
        Task tokenTask;
        ArrayList arrayList = new ArrayList();
        // Shows "Debug" or "Release" from AppUtils.isDevMode, not from a build config field.
        arrayList.add(new LicenseInfoItem(this, "Build Type", AppUtils.isDevMode() ? "Debug" : "Release"));
        ActionItem actionItem = new ActionItem(this, 0, "SDK Int");
        actionItem.setValue(String.valueOf(Build.VERSION.SDK_INT));
        arrayList.add(actionItem);
        ActionItem androidIdItem = new ActionItem(this, 1, "Android Id");
        androidIdItem.setThinkItemClickListener(this.itemClickListener);
        androidIdItem.setValue(Settings.Secure.getString(getContentResolver(), "android_id"));
        arrayList.add(androidIdItem);
        ActionItem launchCountItem = new ActionItem(this, 2, "Launch Count");
        SharedPreferences soi = getSharedPreferences("main", 0);
        // A missing "launch_times" key shows 0.
        launchCountItem.setValue(String.valueOf(soi == null ? 0 : soi.getInt("launch_times", 0)));
        launchCountItem.setThinkItemClickListener(this.itemClickListener);
        ArrayList arrayList2 = arrayList;
        arrayList2.add(launchCountItem);
        // Added to the list before its value is set; the adapter is only created at the end, so
        // the order does not matter.
        ActionItem actionItem2 = new ActionItem(this, 10, "Fresh Install Version Code");
        SharedPreferences soi2 = getSharedPreferences("main", 0);
        arrayList2.add(actionItem2);
        actionItem2.setValue(String.valueOf(soi2 == null ? 0 : soi2.getInt("fresh_install_version_code", 0)));
        actionItem2.setThinkItemClickListener(this.itemClickListener);
        ActionItem actionItem3 = new ActionItem(this, 3, "Build Channel");
        // The channel text is fixed and does not read the stored channel_id.
        actionItem3.setValue("Global");
        actionItem3.setThinkItemClickListener(this.itemClickListener);
        arrayList2.add(actionItem3);
        // Created without a value; the runnable started next gets the activity, and this field
        // lets that result be shown on this row.
        this.advertisingIdItem = new ActionItem(this, 7, "Google Advertising Id");
        this.advertisingIdItem.setThinkItemClickListener(this.itemClickListener);
        arrayList2.add(this.advertisingIdItem);
        AsyncTask.execute(new UiTaskRunnable(this, 3));
        // Created without a value and kept in a field so the token listener started at the end can
        // fill it.
        this.pushTokenItem = new ActionItem(this, 9, "Push Instance Token");
        this.pushTokenItem.setThinkItemClickListener(this.itemClickListener);
        arrayList2.add(this.pushTokenItem);
        ActionItem actionItem4 = new ActionItem(this, 8, "App Installer");
        String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
        StringBuilder sb = new StringBuilder();
        sb.append("app installer: ");
        sb.append(installerPackageName);
        // Logs the raw installer name, which prints "null" for a sideloaded or unknown install
        // before the row swaps in "unknown".
        LOG.info(sb.toString());
        if (installerPackageName == null) {
            installerPackageName = "unknown";
        }
        actionItem4.setValue(installerPackageName);
        actionItem4.setThinkItemClickListener(this.itemClickListener);
        arrayList2.add(actionItem4);
        ActionItem actionItem5 = new ActionItem(this, 0, "Promotion Source");
        SharedPreferences soi3 = getSharedPreferences("main", 0);
        // Can be null when no promotion source was stored.
        actionItem5.setValue(soi3 == null ? null : soi3.getString("promotion_source", null));
        arrayList2.add(actionItem5);
        ActionItem actionItem6 = new ActionItem(this, 0, "Screen Size");
        Point screenPixelSize = SystemUtils.getScreenSize(this);
        Point screenDpSize = SystemUtils.getScreenSize(this);
        actionItem6.setComment(String.format(Locale.US, "px: %d x %d, dp: %.1f x %.1f", screenPixelSize.x, screenPixelSize.y, ((float) screenDpSize.x) / Resources.getSystem().getDisplayMetrics().density, ((float) screenDpSize.y) / Resources.getSystem().getDisplayMetrics().density));
        arrayList2.add(actionItem6);
        // Stored so onConfigurationChanged can rewrite this row's comment on rotation or resize.
        this.screenSizeItem = actionItem6;
        ActionItem actionItem7 = new ActionItem(this, 0, "Manufacture");
        actionItem7.setValue(Build.MANUFACTURER);
        arrayList2.add(actionItem7);
        ActionItem actionItem8 = new ActionItem(this, 0, "Brand");
        actionItem8.setValue(Build.BRAND);
        arrayList2.add(actionItem8);
        ActionItem standbyBucketItem = new ActionItem(this, 0, "Standby Bucket");
        int appStandbyBucket = SystemUtils.getAppStandbyBucket(this);
        // The default covers bucket 5; the other values follow UsageStatsManager's bucket
        // constants: 10 Active, 20 WorkingSet, 30 Frequent, 40 Rare, 45 Restricted and 50 Never.
        // Any other value shows "Unknown".
        String str = "Expended";
        if (appStandbyBucket != 5) {
            if (appStandbyBucket != 10) {
                if (appStandbyBucket == 20) {
                    str = "WorkingSet";
                } else if (appStandbyBucket == 30) {
                    str = "Frequent";
                } else if (appStandbyBucket == 40) {
                    str = "Rare";
                } else if (appStandbyBucket == 45) {
                    str = "Restricted";
                } else if (appStandbyBucket != 50) {
                    str = "Unknown";
                } else {
                    str = "Never";
                }
            } else {
                str = "Active";
            }
        }
        standbyBucketItem.setValue(str);
        arrayList2.add(standbyBucketItem);
        ActionItem appEnabledSettings = new ActionItem(this, 11, "App Enabled Settings");
        int applicationEnabledSetting = getPackageManager().getApplicationEnabledSetting(getPackageName());
        String appEnabledSettingString;
        // 0 to 4 are PackageManager's COMPONENT_ENABLED_STATE values; anything else shows
        // "Unknown".
        if (applicationEnabledSetting == 0) {
            appEnabledSettingString = "Default";
        } else if (applicationEnabledSetting == 1) {
            appEnabledSettingString = "Enabled";
        } else if (applicationEnabledSetting == 2) {
            appEnabledSettingString = "Disabled";
        } else if (applicationEnabledSetting == 3) {
            appEnabledSettingString = "DisabledUser";
        } else if (applicationEnabledSetting != 4) {
            appEnabledSettingString = "Unknown";
        } else {
            appEnabledSettingString = "DisabledUntilUsed";
        }
        appEnabledSettings.setValue(appEnabledSettingString);
        appEnabledSettings.setThinkItemClickListener(this.itemClickListener);
        arrayList2.add(appEnabledSettings);
        PackageInfo webViewPackageInfo;
        // On API 26 and up the platform can report the current WebView package directly; older
        // releases need the reflective helpers below.
        if (Build.VERSION.SDK_INT >= 26) {
            webViewPackageInfo = WebViewApi26.getCurrentWebViewPackage();
        } else {
            webViewPackageInfo = null;
            // Reflection failures are swallowed so that the service lookup below runs as a second
            // try.
            try {
                webViewPackageInfo = WebViewPackageHelper.getLoadedPackageInfo();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // Fall back to the update service lookup below
            }
        }
        // Also reached on API 26 and up when the direct call returns null.
        if (webViewPackageInfo == null) {
            // Ask the hidden WebViewUpdateService for the current WebView package name
            try {
                // invoke(null) calls a static method; a null name leaves the package info null.
                String webViewPackageName = (String) Class.forName("android.webkit.WebViewUpdateService")
                        .getMethod("getCurrentWebViewPackageName").invoke(null);
                if (webViewPackageName != null) {
                    webViewPackageInfo = getPackageManager().getPackageInfo(webViewPackageName, 0);
                }
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException | PackageManager.NameNotFoundException e) {
                // Any reflective failure, or a package name the PackageManager does not know, ends
                // as "Unknown".
                webViewPackageInfo = null;
            }
        }
        ActionItem webViewVersionItem = new ActionItem(this, 0, "WebView Version");
        if (webViewPackageInfo == null) {
            // Reuses str from the standby bucket block; it is overwritten on both branches, so the
            // earlier text never leaks into this row.
            str = "Unknown";
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(webViewPackageInfo.versionName);
            sb2.append(" (");
            // The builder already holds "versionName (" and formatVersion combines it with
            // versionCode and the closing ")".
            str = MapBuilder.formatVersion(sb2, webViewPackageInfo.versionCode, ")");
        }
        webViewVersionItem.setValue(str);
        arrayList2.add(webViewVersionItem);
        ((ThinkList) findViewById(R.id.tlv_infos)).setAdapter(new ItemListAdapter(arrayList));
        // Request the FCM token, queuing the request on the messaging executor when no cached source exists
        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        if (instance.b != null) {
            tokenTask = instance.b.fetchToken();
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            instance.h.execute(new TokenRequest(22, instance, taskCompletionSource));
            tokenTask = taskCompletionSource.getTask();
        }
        // Both branches yield a Task; the listener gets the activity so the token can reach
        // pushInstanceToken and the push token row.
        tokenTask.addOnCompleteListener(new FcmTokenListener(this));
    }

    /**
     * Opened by the id 2 row; it offers two actions on the stored launch count.
     */
    public static class LaunchCountDialogFragment extends ThDialog.ThDialogFragment<MiscInfoDebugActivity> {
        public static final int defaultValue = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ArrayList<ThDialog.ListItem> startIconRes = new ArrayList<>();
            // The list order sets each action's position for the listener: "Reset to 0" first,
            // "Increase" second.
            startIconRes.add(new ThDialog.ListItem("Reset to 0"));
            startIconRes.add(new ThDialog.ListItem("Increase"));
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.title = "Launch Count";
            builder.items = startIconRes;
            builder.listener = new DebugActionClickListener(this, 10);
            return builder.create();
        }
    }

    /**
     * Opened by the id 10 row with the current fresh-install version code in its arguments.
     */
    public static class UpdateVersionCodeDialogFragment extends ThDialog.ThDialogFragment<MiscInfoDebugActivity> {
        public static final int defaultValue = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // Reads the "version_code" argument that the id 10 click branch sets; it is shown as
            // the starting text.
            long versionCode = getArguments().getLong("version_code");

            MaterialEditText inputView = new MaterialEditText(getActivity());
            inputView.setMetTextColor(CompatUtils.getColor(getActivity(), R.color.th_dialog_content_text));
            inputView.setFloatingLabel(2);
            inputView.setHint("Version Code");
            inputView.setText(String.valueOf(versionCode));
            inputView.setFloatingLabelText(null);
            inputView.setSingleLine(true);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the dialog width,
            // inset by the dialog's content padding on all four sides.
            ViewGroup.MarginLayoutParams inputViewLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            inputViewLayoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            inputView.setLayoutParams(inputViewLayoutParams);
            // Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits.
            inputView.setInputType(2);
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.title = "Update Version Code";
            builder.customView = inputView;
            builder.setPositiveButton(R.string.ok, null, true);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Gets the dialog and the input view once the dialog is shown; the positive button
            // itself is given no click listener.
            dialog.setOnShowListener(new DialogShowListener(this, dialog, inputView));
            return dialog;
        }
    }
}
