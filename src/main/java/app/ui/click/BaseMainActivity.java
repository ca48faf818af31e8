/*
 * Runs the main screen's startup and exit logic. On a fresh launch it first offers the incoming
 * intent to several redirect handlers; if none takes it, it picks at most one startup tip from
 * stored counters, remote-config flags and device checks, shows it, and records the choice. Back
 * presses close the drawer, show an exit reminder for a feature not used recently, or use a
 * press-again-to-exit toast. The activity and its nested dialog fragments share counters in the
 * "main" preferences, which limit how often each prompt appears. onCreate also reports launch
 * analytics, may start the toolbar service, then starts ad loading or the consent flow.
 */
package app.ui.click;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.IconCompat;
import androidx.datastore.preferences.protobuf.s_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velvotra.core.AdsManager;
import com.google.android.material.navigation.NavigationView;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.ThDialog.ThDialogBuilder;
import com.welvelix.common.ui.dialog.ThDialog.ThDialogFragment;

import ads.AdType;
import app.ads.AdConfigLoader;
import app.analytics.AppContext;
import app.analytics.PreferenceStore;
import app.analytics.Logger2;
import app.callback2.DispatchingCallback;
import app.consent.UmpConsentHelper;
import app.feature.AliasActivityRedirector;
import app.feature.FeatureIdMapper;
import app.feature.FeatureTypeList;
import app.feature.JumpIntentHandler;
import app.foreground.DimensionUtils;
import app.foreground.ServiceStarter;
import app.foreground.SystemUtils;
import app.interstitial.ClickDispatcher;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import app.listeners.ActionButtonListener;
import app.listeners.ClickListenerD;
import app.listeners.FeatureClickListener;
import listeners.ViewClickHandler;
import app.telsara.TelsaRaManager;
import app.telsara.TelsaRaSettings;
import app.remoteconfig.RemoteConfig;
import app.support.FeatureSwitches;
import app.support.InstallTimeStore;
import app.support.LicenseChecker;
import app.utils.ListUtils;
import app.applock.AppLockManager;
import jallatro.SamsungDevice;
import logutil.LogHelper;
import helper.MapHelper;
import navigation.NavigationIntentHandler;
import permissionutil.ActivityLauncher;
import shortcut.ShortcutInfoBuilder;
import shortcut.ShortcutPinHelper;
import toolbar.AppContextWrapper;
import toolbar.ToolbarServiceChecker;
import tracking.AppOpenDeepLinkRestore;
import analytics.AnalyticsTracker;
import update.UpdateController;
import update.UpdateDialogFragment;
import widget.WidgetHelper;
import tab.TabActivityDelegate;

import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import ora.lib.application.ApplicationDelegateManager;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Generic base for the main screen. Subclasses must assign drawerLayout and navigationView before
 * the user can press back, and may return a tab descriptor from createTabDelegate to get tab
 * handling.
 */
public class BaseMainActivity<P extends mvp.BaseView> extends base.activity.BaseFinishActivity<P> {

    /**
     * Shared by the activity and its update-check path for debug output; the tip choice is logged
     * through it as well.
     */
    public static final Logger2 logger = new Logger2("BaseMainActivity");

    /**
     * Value of SystemClock.elapsedRealtime() at the last back press that showed the exit toast.
     * Starting at 0 means the first press almost always shows the toast, because device uptime is
     * far above 3000 ms.
     */
    public long lastBackPressedTime = 0L;

    /**
     * Dereferenced without a null check in the back-press callback, so a subclass has to set it
     * before back can be pressed.
     */
    public DrawerLayout drawerLayout;

    /**
     * The drawer child whose open state decides whether back closes the drawer or goes on to the
     * exit logic.
     */
    public NavigationView navigationView;

    /** Set up in onCreate from createTabDelegate(); null when the screen has no tabs. */
    public TabActivityDelegate tabDelegate;

    /** The tab descriptor of the screen, or null for a screen without tabs. */
    public TabActivityDelegate.TabDescriptor createTabDelegate() {
        return null;
    }

    /**
     * Startup tip number 4, shown when notifications are disabled for the app. It is built on a
     * ThDialogBuilder with a custom layout and no title or buttons of its own.
     */
    public static class PostNotificationDialogFragment extends ThDialogFragment<BaseMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated without a parent because the builder takes the whole view as the dialog
            // content.
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_post_notification, null);

            View btnTry = customView.findViewById(R.id.btn_try);
            // Both buttons are wired to handler objects that get this fragment and a selector
            // number; the action for each button is chosen inside those handler classes.
            btnTry.setOnClickListener(new ActivityClickHandler(this, 2));

            View btnClose = customView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);
            btnClose.setOnClickListener(new ViewClickHandler(this, 28));

            // Only customView is set on the builder, so the layout's own buttons are the sole way
            // to leave the dialog, since the activity marks it non-cancelable.
            ThDialogBuilder builder = new ThDialogBuilder(getContext());
            builder.customView = customView;
            return builder.create();
        }
    }

    /**
     * Startup tip number 7. It reuses the battery-optimization layout and counts its own displays,
     * which the tip selection caps at one.
     */
    public static class SamsungNeverSleepDialogFragment extends ThDialogFragment<BaseMainActivity> {
        public static final int INITIAL_VALUE = 0;

        /** The device's never-sleeping-apps settings have opened: the tip closes. */
        public void onSettingsOpened(androidx.fragment.app.FragmentActivity activity) {
            dismissSafely(activity);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Uses the same layout as IgnoreBatteryOptimizationDialogFragment; only the click
            // handlers differ.
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);

            View btnTry = customView.findViewById(R.id.btn_enable);
            btnTry.setOnClickListener(new app.ui.click.ClickDispatcher(this, 0));

            View btnClose = customView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);
            btnClose.setOnClickListener(new ClickListenerD(this, 29));

            // Built as a plain AlertDialog with a translucent, title-less style; onStart then
            // sizes the window and clears its background.
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(customView)
                    .create();
        }

        /**
         * Runs on every fragment start, including when the app comes back to the foreground while
         * the dialog is open. So the sizing is reapplied, and the display counter can grow more
         * than once for a single dialog.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    Window window = dialog.getWindow();
                    float dialogHorizontalMarginDp = 30.0F;
                    int horizontalMargin = DimensionUtils.dpToPx(dialogHorizontalMarginDp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // Width is the screen width minus the dpToPx(30) margin on each side. For
                    // example, if that margin is 90 px on a 1080 px wide screen, the dialog
                    // becomes 900 px wide, and its height follows the content.
                    window.setLayout(SystemUtils.getScreenSize(context).x - horizontalMargin * 2,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

            // Adds one to has_shown_samsung_never_sleep_times. The tip selection in the activity
            // shows this tip only while that value is below 1.
            Context applicationContext = getContext();
            SharedPreferences preferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            int count = preferences == null ? 0 : preferences.getInt("has_shown_samsung_never_sleep_times", 0);
            SharedPreferences prefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putInt("has_shown_samsung_never_sleep_times", count + 1);
                editor.apply();
            }
        }
    }

    /**
     * Startup tip number 6. The activity sets packageName before showing it, and each start adds
     * to a counter that the selection caps below 3.
     */
    public static class ObsoleteVersionDialogFragment extends ThDialogFragment<BaseMainActivity> {
        public static final int INITIAL_VALUE = 0;

        /**
         * Assigned by the activity from the app info's obsolete-version package name just before
         * showSafely; it is not put into the fragment arguments.
         */
        public String packageName;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_obsolete_version, null);

            View btnEnable = customView.findViewById(R.id.btn_enable);
            btnEnable.setOnClickListener(new ActionClickListener(this, 0));

            View btnClose = customView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);
            btnClose.setOnClickListener(new ClickHandler(this, 3));

            // The title is turned off with titleVisibility so that only the custom layout shows.
            ThDialogBuilder builder = new ThDialogBuilder(getContext());
            builder.titleVisibility = 8;
            builder.customView = customView;
            return builder.create();
        }

        /**
         * Increments has_shown_obsolete_version_dialog_times on each start. Once it reaches 3, the
         * startup selection stops offering this tip.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context applicationContext = getContext();
            SharedPreferences preferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            int count = preferences == null ? 0 : preferences.getInt("has_shown_obsolete_version_dialog_times", 0);
            SharedPreferences prefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putInt("has_shown_obsolete_version_dialog_times", count + 1);
                editor.apply();
            }
        }
    }

    /**
     * Startup tip number 8, asking the user to exempt the app from battery optimization. The
     * result of that request comes back through onActivityResult with code 257.
     */
    public static class IgnoreBatteryOptimizationDialogFragment extends ThDialogFragment<BaseMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);

            View btnEnable = customView.findViewById(R.id.btn_enable);
            btnEnable.setOnClickListener(new ActionButtonListener(this, 29));

            View btnClose = customView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);
            btnClose.setOnClickListener(new ClickHandler(this, 2));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(customView)
                    .create();
        }

        /**
         * Same width and background handling as the other translucent dialogs: screen width minus
         * the dpToPx(30) margin on each side.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    float dialogHorizontalMarginDp = 30.0F;
                    int horizontalMargin = DimensionUtils.dpToPx(dialogHorizontalMarginDp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(SystemUtils.getScreenSize(context).x - horizontalMargin * 2,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

            // Bumps has_shown_ignore_battery_optimization_times. Outside the special device case
            // on API 34, the tip is only a candidate while this is below 5.
            Context applicationContext = getContext();
            SharedPreferences preferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            int count = preferences == null ? 0 : preferences.getInt("has_shown_ignore_battery_optimization_times", 0);
            SharedPreferences prefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putInt("has_shown_ignore_battery_optimization_times", count + 1);
                editor.apply();
            }

        }
    }

    /**
     * Fallback for startup tip number 9, used when the launcher cannot pin widgets directly. Its
     * display count is kept by the activity, not by this fragment.
     */
    public static class AddWidgetDialogFragment extends ThDialogFragment<BaseMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_add_widget, null);

            View btnTry = customView.findViewById(R.id.btn_try);
            btnTry.setOnClickListener(new ClickListenerD(this, 28));

            View btnClose = customView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);
            btnClose.setOnClickListener(new ClickDispatcher(this, 5));

            ThDialogBuilder builder = new ThDialogBuilder(getContext());
            builder.customView = customView;
            return builder.create();
        }
    }

    /**
     * Dialog shown on back press to promote a feature the user has not used recently. It holds a
     * native ad presenter that must be released in onDestroy.
     */
    public static class ExitReminderDialogFragment extends ThDialogFragment<BaseMainActivity> {
        public static final int INITIAL_VALUE = 0;

        /**
         * Created in onCreateDialog and released and cleared in onDestroy, so a recreated dialog
         * gets a fresh presenter.
         */
        public AdsManager.NativeAdPresenter2 nativeAd;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_exit_reminder, null);

            RelativeLayout rlAdPlaceHolder = view.findViewById(R.id.rl_native_ad_placeholder_1);
            ViewGroup adContainer = view.findViewById(R.id.ll_ad_container);
            // The callback object receives the fragment, the placeholder and the container it will
            // fill; how the ad is placed is decided by that callback class.
            nativeAd = AdsManager.getInstance().createNativeAdPresenter(
                    new DispatchingCallback(this, rlAdPlaceHolder, adContainer, 6));
            // The whole ad card is hidden when AdsManager reports that the N_AppExitDialog native
            // slot may not show an ad, so no empty frame is left.
            view.findViewById(R.id.card_ad_wrapper).setVisibility(AdsManager.getInstance().canShowAd(AdType.Native, "N_AppExitDialog") ? View.VISIBLE : View.GONE);


            // Precondition: the argument is one of the types handled below. The back-press handler
            // only passes those types, and an unknown type would leave descRes at 0 for getString.
            int exitReminderType = getArguments().getInt("exit_reminder_type");

            String alertText = null;
            int descRes = 0;
            int iconRes = 0;

            // Each branch fills the shared title template with the feature's name and picks its
            // icon and description. For example, type 3 shows the cache-removal title, the
            // junk-clean image and the cache-remove message.
            if (exitReminderType == 3) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_cache_remove));
                iconRes = R.drawable.img_vector_exit_dialog_junk_clean;
                descRes = R.string.dialog_msg_app_exit_reminder_cache_remove;
            } else if (exitReminderType == 4) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_antivirus));
                iconRes = R.drawable.img_vector_exit_dialog_antivirus;
                descRes = R.string.dialog_msg_app_exit_reminder_antivirus;
            } else if (exitReminderType == 6) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_wifi_security));
                iconRes = R.drawable.img_vector_exit_dialog_wifi_security;
                descRes = R.string.dialog_msg_app_exit_reminder_wifi_security;
            } else if (exitReminderType == 7) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_network_traffic));
                iconRes = R.drawable.img_vector_exit_dialog_network_traffic;
                descRes = R.string.dialog_msg_app_exit_reminder_network_traffic;
            } else if (exitReminderType == 9) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_battery_info));
                iconRes = R.drawable.img_vector_exit_dialog_battery_info;
                descRes = R.string.dialog_msg_app_exit_reminder_battery_info;
            } else if (exitReminderType == 10) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_recent_apps));
                iconRes = R.drawable.img_vector_exit_dialog_recent_apps;
                descRes = R.string.desc_recent_apps;
            } else if (exitReminderType == 11) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_photo_compress));
                iconRes = R.drawable.img_vector_exit_dialog_photo_compress;
                descRes = R.string.desc_photo_compress_recommend;
            } else if (exitReminderType == 12) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_video_compress));
                iconRes = R.drawable.img_vector_exit_dialog_video_compress;
                descRes = R.string.desc_video_compress;
            } else if (exitReminderType == 13) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_secure_browser));
                iconRes = R.drawable.img_vector_exit_dialog_secure_browser;
                descRes = R.string.desc_intro_secure_browser;
            } else if (exitReminderType == 14) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_swipe_clean));
                iconRes = R.drawable.img_vector_exit_dialog_swipe_clean;
                descRes = R.string.desc_swipe_clean;
            } else if (exitReminderType == 15) {
                alertText = getString(R.string.dialog_title_app_exit_reminder,
                        getString(R.string.title_photo_privacy));
                iconRes = R.drawable.img_vector_exit_dialog_photo_privacy;
                descRes = R.string.desc_photo_privacy;
            }

            // The analytics event carries the feature's name from FeatureIdMapper, not the raw
            // number, so reports stay readable if the numbering changes.
            String featureName = FeatureIdMapper.getInstance().getFeatureName(exitReminderType);
            Map<String, Object> params = new HashMap<>();
            params.put("exit_reminder_type", featureName);
            AnalyticsTracker.getInstance().sendEvent("OTH_ShowExitReminder", params);

            // Clears should_care_time_to_show_exit_reminder each time the dialog is built; this
            // file only writes the flag and never reads it.
            SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("should_care_time_to_show_exit_reminder", false);
                editor.apply();
            }

            // Stores the wall-clock time of this display under last_time_show_exit_reminder.
            // Because it is written in onCreateDialog, a recreated dialog writes it again.
            long nowTimestamp = System.currentTimeMillis();
            SharedPreferences prefs = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putLong("last_time_show_exit_reminder", nowTimestamp);
                editor.apply();
            }

            // For an unknown type iconRes stays 0; setImageResource then sets no image.
            ImageView ivImage = view.findViewById(R.id.iv_image);
            ivImage.setImageResource(iconRes);

            TextView btnExit = view.findViewById(R.id.btn_exit);
            TextView btnTryNow = view.findViewById(R.id.btn_try_now);
            TextView tvAlert = view.findViewById(R.id.tv_warning);
            TextView tvDesc = view.findViewById(R.id.tv_warning_details);
            View btnClose = view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close);

            tvAlert.setText(alertText);
            tvDesc.setText(getString(descRes));

            // Try-now and exit handlers receive the reminder type, so each can act on the promoted
            // feature. The close icon uses the generic handler with selector 1.
            btnClose.setOnClickListener(new ClickHandler(this, 1));
            btnTryNow.setOnClickListener(new FeatureClickListener(this, exitReminderType, 1));
            btnExit.setOnClickListener(new ExitReminderClickListener(this, exitReminderType));

            Dialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(view)
                    .create();
            // The activity makes this dialog non-cancelable, so back does not dismiss it on its
            // own; key events go to this listener along with the root view.
            dialog.setOnKeyListener(new ShakeOnBackKeyListener(this, view));
            return dialog;
        }

        /**
         * Resizes the window on every start, as the other translucent dialogs do. This dialog has
         * no counter here, because its display time is recorded in onCreateDialog.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    float dialogHorizontalMarginDp = 30.0F;
                    int horizontalMargin = DimensionUtils.dpToPx(dialogHorizontalMarginDp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(SystemUtils.getScreenSize(context).x - horizontalMargin * 2,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        }

        /**
         * Destroys the native ad before the fragment goes away and clears the field, so a second
         * onDestroy cannot destroy it twice.
         */
        @Override
        public void onDestroy() {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            super.onDestroy();
        }
    }

    /**
     * Order matters here: the tab delegate is set up right after the superclass, startup routing
     * and tips run only on a fresh creation, and the back callback is registered every time. Ad or
     * consent handling comes last and may return early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null descriptor leaves tabDelegate null, which is how a screen without tabs is
        // handled.
        TabActivityDelegate.TabDescriptor tabDescriptor = createTabDelegate();
        if (tabDescriptor != null) {
            tabDelegate = new TabActivityDelegate(this, tabDescriptor);
            tabDelegate.onCreate(savedInstanceState);
        }

        // A non-null state means the activity is being recreated, for example after rotation.
        // Skipping this block stops tips, counters and open tracking from running twice for one
        // launch.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            boolean jumpIntent = false;
            // The handlers are tried in order and || stops at the first that returns true. For
            // example, a feature jump means no alias redirect or deep-link restore is tried, and
            // no tip is shown.
            if (intent != null && (JumpIntentHandler.jumpToFeatureIfNeeded(this, intent)
                    || AliasActivityRedirector.jumpToTargetActivityIfNeeded(this, intent)
                    || AppOpenDeepLinkRestore.handle(intent, new AppOpenDeepLinkConsumer(this))
                    || NavigationIntentHandler.handle(this, intent))) {
                jumpIntent = true;
            }

            if (!jumpIntent) {
                // Open tracking only covers launches that were not redirected. A null action
                // counts as a launcher open, launch_action reports its from extra (the shortcuts
                // built here pass "Shortcut"), and any other action sends nothing.
                if (intent == null || intent.getAction() == null) {
                    AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapHelper.mapOf("from", "Launcher", "to", "main_ui"));
                } else if (intent.getAction().equalsIgnoreCase("launch_action")) {
                    String from = intent.getStringExtra("from");
                    AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapHelper.mapOf("from", from, "to", "main_ui"));
                }
            }

            if (!jumpIntent) {
                logger.debug("Not jump intent");
                // Reads the open count, then stores it plus one. Later checks use the value read,
                // so the very first open sees 0.
                SharedPreferences openTimesPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                int openAppTimes = openTimesPrefs == null ? 0 : openTimesPrefs.getInt("open_upgrade_when_app_open_times", 0);
                SharedPreferences openTimesWritePrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor openTimesEditor = openTimesWritePrefs == null ? null : openTimesWritePrefs.edit();
                if (openTimesEditor != null) {
                    openTimesEditor.putInt("open_upgrade_when_app_open_times", openAppTimes + 1);
                    openTimesEditor.apply();
                }

                // Provides upgradeOpenTimes, the set of open counts on which the license-upgrade
                // tip is chosen.
                FeatureTypeList featureTypeList = new FeatureTypeList();

                final Context applicationContext = getApplicationContext();

                int tipToShow;

                // Decide which tip to show on this app open; the open count used is the one before this open
                if (RemoteConfig.getInstance().getBoolean("app", "ShouldPromptPriorAppUpdate", false)) {
                    tipToShow = 0;
                } else if (!((NotificationManager) applicationContext.getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled()
                        && openAppTimes % 2 == 0) {
                    tipToShow = 4;
                } else {
                    // -1 means no tip has been chosen yet. It also reaches the update check in the
                    // switch if nothing else is picked.
                    tipToShow = -1;

                    boolean shouldShowSuggestNeverSleep = false;
                    // Offered at most once, since the fragment's counter must still be 0 and it
                    // adds one on start. A missing preferences object is treated as never shown.
                    if (SamsungDevice.isSamsung()) {
                        SharedPreferences neverSleepPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (neverSleepPrefs == null || neverSleepPrefs.getInt("has_shown_samsung_never_sleep_times", 0) < 1) {
                            int sdkVersion = Build.VERSION.SDK_INT;
                            // On API 30 to 33 the tip is offered only if some activity resolves
                            // the device-specific settings intent built here, so the button has
                            // something to open.
                            if (sdkVersion >= 30 && sdkVersion <= 33) {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY");
                                sendIntent.setPackage("com.samsung.android.lool");
                                sendIntent.putExtra("activity_type", 2);

                                List<ResolveInfo> acts = applicationContext.getPackageManager()
                                        .queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                if (!acts.isEmpty()) {
                                    shouldShowSuggestNeverSleep = true;
                                }
                            } else if (sdkVersion == 34) {
                                shouldShowSuggestNeverSleep = RemoteConfig.getInstance().getBoolean("app", "ShowSamsungNeverSleepTipOnApi34", false);
                            }
                        }
                    }

                    if (shouldShowSuggestNeverSleep) {
                        tipToShow = 7;
                    } else {
                        // Sale, upgrade and remove-ads tips are considered only for non-pro users
                        // and when the remote SupportLicenseUpgrade flag (default true) is on.
                        if (!LicenseChecker.isProLicense()
                                && RemoteConfig.getInstance().getBoolean("app", "SupportLicenseUpgrade", true)) {

                            // Dividing milliseconds by 24, 3600 and 1000 gives a whole day number
                            // counted in UTC. For example, 1.5 days of milliseconds (129600000)
                            // becomes day 1.
                            long today = System.currentTimeMillis() / 24 / 3600 / 1000;
                            SharedPreferences christmasPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                            long lastShowTime = christmasPrefs == null ? 0L
                                    : christmasPrefs.getLong("last_show_christmas_sale_time", 0L);
                            long lastShowDay = lastShowTime / 24 / 3600 / 1000;
                            boolean christmasEnabled = RemoteConfig.getInstance().getBoolean("app", "IsChristmasSaleEnabled", false);
                            // The sale tip can appear at most once per UTC day: it is chosen when
                            // today's day number is greater than the day of the last stored
                            // showing.
                            if (christmasEnabled && today > lastShowDay) {
                                tipToShow = 1;
                            } else if (featureTypeList.upgradeOpenTimes.contains(openAppTimes)) {
                                tipToShow = 2;
                            } else {

                                // The remove-ads screen is only considered from the fifth open on
                                // (count 4 or more), and only while should_show_suggest_remove_ads
                                // is true or preferences are missing.
                                if (openAppTimes >= 4) {
                                    SharedPreferences removeAdsPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                    boolean isShowNativeAd = removeAdsPrefs == null
                                            || removeAdsPrefs.getBoolean("should_show_suggest_remove_ads", true);
                                    if (isShowNativeAd) {
                                        tipToShow = 3;
                                    } else {
                                        tipToShow = -1;
                                    }

                                } else {
                                    tipToShow = -1;
                                }
                            }
                        }

                        // Reached when the sale/upgrade path chose nothing or was skipped for pro
                        // users. The shortcut suggestion and the rotating tips are tried next.
                        if (tipToShow == -1) {
                            SharedPreferences shortcutPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                            boolean shouldSuggestAddAppShortcut = shortcutPrefs == null
                                    || shortcutPrefs.getBoolean("should_suggest_add_app_shortcut", true);
                            // The rotating tips are offered only after the shortcut suggestion has
                            // been used up, because that flag starts as true. Until then this
                            // branch falls to tip 5.
                            if (!shouldSuggestAddAppShortcut) {
                                String obsoleteVersionPackageName = ApplicationDelegateManager.instance.appInfo.obsoleteVersionPackageName;
                                boolean shouldShowObsoleteVersionTip = false;
                                // The obsolete-version tip needs the remote flag (default true),
                                // the old package to be installed, and fewer than 3 earlier
                                // showings. It takes priority over the rotating tips.
                                if (RemoteConfig.getInstance().getBoolean("app", "ShouldSuggestUninstallObsoleteVersion", true)
                                        && SystemUtils.isAppInstalled(applicationContext, obsoleteVersionPackageName)) {
                                    SharedPreferences obsoletePrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                    int hasShownObsoleteVersionDialogTimes = obsoletePrefs == null ? 0
                                            : obsoletePrefs.getInt("has_shown_obsolete_version_dialog_times", 0);
                                    if (hasShownObsoleteVersionDialogTimes < 3) {
                                        shouldShowObsoleteVersionTip = true;
                                    }
                                }

                                if (shouldShowObsoleteVersionTip) {
                                    tipToShow = 6;
                                } else {
                                    // Collects every tip currently eligible (8, 9, 10 and 11). One
                                    // is picked at random, avoiding the tip shown on the previous
                                    // open when possible.
                                    ArrayList<Integer> allTips = new ArrayList<>();
                                    boolean shouldShowBatteryWarningTip = false;
                                    // On devices where isSamsung() is true with API 34, a remote
                                    // flag decides. Everywhere else the tip needs fewer than 5
                                    // showings and the app not already ignoring battery
                                    // optimizations.
                                    if (SamsungDevice.isSamsung() && Build.VERSION.SDK_INT == 34) {
                                        shouldShowBatteryWarningTip = RemoteConfig.getInstance().getBoolean("app", "ShowIgnoreBatteryOnSamsungApi34", false);
                                    } else {
                                        SharedPreferences batteryPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                        int batteryTipTimes = batteryPrefs == null ? 0
                                                : batteryPrefs.getInt("has_shown_ignore_battery_optimization_times", 0);
                                        if (batteryTipTimes < 5) {
                                            if (!ActivityLauncher.isIgnoringBatteryOptimizations(applicationContext)) {
                                                shouldShowBatteryWarningTip = true;
                                            }
                                        }
                                    }

                                    if (shouldShowBatteryWarningTip) {
                                        allTips.add(8);
                                    }

                                    // The widget tip is offered while fewer than 3 widget prompts
                                    // have been made and no battery-info widget instance exists
                                    // for this app.
                                    SharedPreferences widgetPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                    int addWidgetTimes = widgetPrefs == null ? 0
                                            : widgetPrefs.getInt("has_shown_add_widget_dialog_times", 0);
                                    if (addWidgetTimes < 3) {
                                        boolean isAddedWidget = AppWidgetManager.getInstance(applicationContext)
                                                .getAppWidgetIds(new ComponentName(applicationContext,
                                                        BatteryInfoWidgetProvider.class)).length > 0;
                                        if (!isAddedWidget) {
                                            allTips.add(9);
                                        }
                                    }

                                    // This guide uses the separate notification_clean preferences.
                                    // Its auto-guide flag starts true and is cleared in case 10
                                    // once the guide has been opened.
                                    SharedPreferences telsaRaPrefs = applicationContext.getSharedPreferences("notification_clean",
                                            Context.MODE_PRIVATE);
                                    boolean shouldAutoGuideTelsaRa = telsaRaPrefs == null
                                            || telsaRaPrefs.getBoolean("should_auto_guide_notification_clean", true);

                                    if (shouldAutoGuideTelsaRa) {
                                        // The guide is offered if either the feature's setting or
                                        // its feature switch is off, so both must be on to
                                        // suppress it.
                                        if (!TelsaRaSettings.isEnabled(
                                                TelsaRaManager.getInstance(applicationContext).appContext)
                                                || !FeatureSwitches.isTelsaRaEnabled(applicationContext)) {
                                            allTips.add(10);
                                        }
                                    }

                                    // The app lock prompt is offered at most once, and only while
                                    // the app_lock preferences do not mark it as initialized.
                                    SharedPreferences appLockPromptPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                    boolean hasShownEnablePromptForAppLock = appLockPromptPrefs != null
                                            && appLockPromptPrefs.getBoolean("has_shown_enable_prompt_for_applock", false);
                                    if (!hasShownEnablePromptForAppLock) {
                                        SharedPreferences appLockPrefs = applicationContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                                        boolean isAppLockInited = appLockPrefs != null && appLockPrefs.getBoolean("inited", false);
                                        if (!isAppLockInited) {
                                            allTips.add(11);
                                        }
                                    }

                                    // last_app_open_tip holds whatever was chosen on the previous
                                    // open, including -1 or a tip outside this list. It defaults
                                    // to -1 when absent.
                                    SharedPreferences lastTipPrefs = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                                    int lastOpenTip = lastTipPrefs == null ? -1 : lastTipPrefs.getInt("last_app_open_tip", -1);
                                    tipToShow = lastOpenTip;
                                    // Prefer a tip other than the last one, unless it is the only candidate
                                    if (allTips.size() != 1 || allTips.get(0) != lastOpenTip) {
                                        ArrayList<Integer> backupTips = new ArrayList<>();
                                        if (ListUtils.isNotEmpty(allTips)) {
                                            for (int aTip : allTips) {
                                                if (aTip != lastOpenTip) {
                                                    backupTips.add(aTip);
                                                }
                                            }
                                        }

                                        if (backupTips.isEmpty()) {
                                            tipToShow = -1;
                                        } else {
                                            tipToShow = backupTips.get(new Random().nextInt(backupTips.size()));
                                        }
                                    }
                                }
                            } else {
                                // Tip 5 is the shortcut suggestion, chosen while
                                // should_suggest_add_app_shortcut is still true or preferences are
                                // missing.
                                tipToShow = 5;
                            }
                        }
                    }
                }

                LogHelper.logValue("tipToShow: ", tipToShow, logger);
                // Cases -1 and 0 share the update check, so a launch without another tip can still
                // show the update dialog. Every other tip skips it.
                switch (tipToShow) {
                    case -1:
                    case 0: {
                        UpdateController updateController = UpdateController.getInstance();
                        Logger2 updateLogger = UpdateController.logger;
                        updateLogger.debug("checkUpdateAvailabilityAndShowDialog");
                        // Without a newer version the case ends here, and the later "Should not
                        // auto popup" line is not logged.
                        if (!updateController.hasNewVersion()) {
                            updateLogger.debug("Has no new version");
                            break;
                        }
                        int currentVersionCode = updateController.appInfo.versionCode;
                        Application application = AppContext.application;
                        PreferenceStore configProxy = updateController.preferenceStore;
                        // A version the user chose to skip is stored as SkippedLatestVersionCode.
                        // The dialog is offered only if the latest version code is higher, so 0
                        // means nothing has been skipped.
                        long skippedVersionCode = configProxy.getLong(application, "SkippedLatestVersionCode", 0L);
                        LatestVersionInfo latestVersionInfo = updateController.latestVersionInfo;
                        if (latestVersionInfo.versionCode > skippedVersionCode) {
                            boolean skipForDailyMode = false;
                            // In Daily mode the dialog is held back for one day (86400000 ms)
                            // after the last showing. A negative gap, meaning the clock went back,
                            // or no stored time (-1) does not hold it back.
                            if ("Daily".equalsIgnoreCase(latestVersionInfo.frequencyMode)) {
                                long lastShowTime = configProxy.getLong(AppContext.application, "LastShowTime", -1L);
                                long sinceLastShow = System.currentTimeMillis() - lastShowTime;
                                if (lastShowTime > 0L && sinceLastShow <= 86400000L && sinceLastShow >= 0L) {
                                    updateLogger.debug("FrequencyMode is daily, and it is less than 1 day since last daily check. So skip showing update.");
                                    skipForDailyMode = true;
                                }
                            }
                            if (!skipForDailyMode) {
                                updateLogger.debug("showUpdateDialog");
                                // A false canShowUpdateDialog ends the case without recording
                                // LastShowTime, so the next eligible launch can try again.
                                if (!updateController.canShowUpdateDialog()) {
                                    break;
                                }
                                LatestVersionInfo versionInfo = updateController.latestVersionInfo;
                                UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
                                Bundle updateArgs = new Bundle();
                                updateArgs.putParcelable("versionInfo", versionInfo);
                                updateDialogFragment.setArguments(updateArgs);
                                // The dialog can't be dismissed by back or outside taps when the
                                // version info marks it as not cancelable or as a forced update.
                                if (!versionInfo.cancelable || versionInfo.forceUpdate) {
                                    updateDialogFragment.setCancelable(false);
                                }
                                updateDialogFragment.showSafely(this, "UpdateDialogFragment");
                                // LastShowTime is written only after the dialog is actually
                                // requested, and the Daily-mode check above reads it.
                                configProxy.putLong(updateController.context, "LastShowTime", System.currentTimeMillis());
                                break;
                            }
                        } else {
                            androidx.browser.customtabs.k_2.i(new StringBuilder("Current version code(").append(currentVersionCode)
                                    .append(") <= skip latest version code(").append(skippedVersionCode), "), skip showing update.",
                                    updateLogger);
                        }
                        // Reached when the latest version is not above the skipped one, or when
                        // Daily mode held the dialog back.
                        updateLogger.debug("Should not auto popup");
                        break;
                    }
                    // After suggesting the shortcut, the flag is cleared, which opens the
                    // obsolete-version and rotating tips on later launches.
                    case 5: {
                        suggestAddAppShortcut();
                        SharedPreferences shortcutPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor shortcutEditor = shortcutPrefs == null ? null : shortcutPrefs.edit();
                        if (shortcutEditor != null) {
                            shortcutEditor.putBoolean("should_suggest_add_app_shortcut", false);
                            shortcutEditor.apply();
                        }
                        break;
                    }
                    // The last-show time that limits the sale to once per day is not written in
                    // this case.
                    case 1:
                        ChristmasSaleActivity.launch(this, false);
                        AnalyticsTracker.getInstance().sendEvent("enter_christmas_sale_from_main", null);
                        break;
                    // Passing 0, 0 to overridePendingTransition turns off the transition animation
                    // for the remove-ads screen.
                    case 3: {
                        Intent service = new Intent(this, SuggestRemoveAdsActivity.class);
                        overridePendingTransition(0, 0);
                        startActivity(service);
                        break;
                    }
                    case 2:
                        AppLicenseUpgradeActivity.start(this, "AppOpen");
                        break;
                    // Non-cancelable, so the user must choose a button in the dialog. The result
                    // of a permission request comes back with code 258.
                    case 4: {
                        PostNotificationDialogFragment dialogFragment = new PostNotificationDialogFragment();
                        dialogFragment.setCancelable(false);
                        dialogFragment.showSafely(this, "SuggestPostNotificationDialogFragment");
                        break;
                    }
                    // packageName is set directly on the fragment before it is shown, so the
                    // dialog knows which installed package to name.
                    case 6: {
                        String obsoleteVersionPackageName = ApplicationDelegateManager.instance.appInfo.obsoleteVersionPackageName;

                        ObsoleteVersionDialogFragment obsoleteVersionDialogFragment = new ObsoleteVersionDialogFragment();
                        obsoleteVersionDialogFragment.packageName = obsoleteVersionPackageName;
                        obsoleteVersionDialogFragment.setCancelable(false);
                        obsoleteVersionDialogFragment.showSafely(this, "SuggestUninstallObsoleteVersionDialogFragment");
                        break;
                    }
                    case 7: {
                        SamsungNeverSleepDialogFragment neverSleepDialogFragment = new SamsungNeverSleepDialogFragment();
                        neverSleepDialogFragment.setCancelable(false);
                        neverSleepDialogFragment.showSafely(this, "SuggestSamsungNeverSleepDialogFragment");
                        break;
                    }
                    // The fragment's onStart adds to its display counter, which is what eventually
                    // stops this tip.
                    case 8: {
                        IgnoreBatteryOptimizationDialogFragment fragment = new IgnoreBatteryOptimizationDialogFragment();
                        fragment.setCancelable(false);
                        fragment.showSafely(this, "SuggestIgnoreBatteryOptimizationDialogFragment");
                        break;
                    }
                    // Direct pinning needs API 26 (O) and launcher support; otherwise the
                    // explanation dialog is shown instead.
                    case 9: {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
                            WidgetHelper.requestPinWidget(this, BatteryInfoWidgetProvider.class, "battery_info_widget");
                        } else {
                            AddWidgetDialogFragment dialogFragment1 = new AddWidgetDialogFragment();
                            dialogFragment1.setCancelable(false);
                            dialogFragment1.showSafely(this, "SuggestAddWidgetDialogFragment");
                        }

                        // The widget counter is bumped here whichever path was used, so after 3
                        // prompts the widget tip stops being a candidate.
                        SharedPreferences widgetPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        int times = (widgetPrefs == null ? 0 : widgetPrefs.getInt("has_shown_add_widget_dialog_times", 0)) + 1;
                        SharedPreferences widgetWritePrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor widgetEditor = widgetWritePrefs == null ? null : widgetWritePrefs.edit();
                        if (widgetEditor != null) {
                            widgetEditor.putInt("has_shown_add_widget_dialog_times", times);
                            widgetEditor.apply();
                        }
                        break;
                    }
                    // Opens the guide screen and clears the auto-guide flag in notification_clean,
                    // so this tip is never picked again.
                    case 10: {
                        Intent telsaRaGuideIntent = new Intent(this, TelsaRaGuideActivity.class);
                        startActivity(telsaRaGuideIntent);

                        SharedPreferences telsaRaPrefs = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                        SharedPreferences.Editor telsaRaEditor = telsaRaPrefs == null ? null
                                : telsaRaPrefs.edit();
                        if (telsaRaEditor != null) {
                            telsaRaEditor.putBoolean("should_auto_guide_notification_clean", false);
                            telsaRaEditor.apply();
                        }
                        break;
                    }
                    // Marks the app lock prompt as shown right after requesting it, so tip 11 is
                    // offered only once.
                    case 11: {
                        AppLockManager.getInstance(this).showEnablePrompt(this);

                        SharedPreferences appLockPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor appLockEditor = appLockPrefs == null ? null : appLockPrefs.edit();
                        if (appLockEditor != null) {
                            appLockEditor.putBoolean("has_shown_enable_prompt_for_applock", true);
                            appLockEditor.apply();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Records the tip chosen on this open, including -1 and 0, so the next open's
                // rotation can avoid repeating it.
                SharedPreferences lastTipPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor lastTipEditor = lastTipPrefs == null ? null : lastTipPrefs.edit();
                if (lastTipEditor != null) {
                    lastTipEditor.putInt("last_app_open_tip", tipToShow);
                    lastTipEditor.apply();
                }
            } else {
                logger.debug("Jump intent");
            }
        }

        // Registered with the activity as owner, so it is removed when the activity is destroyed.
        // Being enabled from the start, it takes over every back press on this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // An open drawer takes priority: back only closes it, with animation.
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView, true);
                } else {
                    final BaseMainActivity<P> target = BaseMainActivity.this;
                    // 172800000 ms is 48 hours. A feature counts as recently used when its last
                    // time is in the past and less than this long ago.
                    final long twoDaysMillis = 172800000L;
                    long now = System.currentTimeMillis();

                    // Remind about the first feature that has not been used within its interval, 0 for none
                    int exitReminderType;
                    SharedPreferences mireRiaPrefs = target.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    long lastCleanJunkTime = mireRiaPrefs == null ? 0L : mireRiaPrefs.getLong("last_clean_junk_time", 0L);
                    // The features are checked in a fixed order and the first not recently used
                    // decides the reminder. For example, a junk clean 30 hours ago (108000000 ms)
                    // passes on to antivirus, while one 50 hours ago (180000000 ms) gives type 3.
                    // A missing time of 0 or a future time also gives a reminder.
                    if (now > lastCleanJunkTime && now - lastCleanJunkTime < twoDaysMillis) {
                        SharedPreferences antivirusPrefs = target.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                        long lastCleanThreatsTime = antivirusPrefs == null ? 0L
                                : antivirusPrefs.getLong("last_clean_threats_time", 0L);
                        if (now > lastCleanThreatsTime && now - lastCleanThreatsTime < twoDaysMillis) {
                            SharedPreferences swipeCleanPrefs = target.getSharedPreferences("swipe_clean", Context.MODE_PRIVATE);
                            long lastSwipeCleanTime = swipeCleanPrefs == null ? 0L
                                    : swipeCleanPrefs.getLong("last_enter_swipe_clean_time", 0L);
                            if (now > lastSwipeCleanTime && now - lastSwipeCleanTime < twoDaysMillis) {
                                SharedPreferences secureBrowserPrefs = target.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                                long lastSecureBrowserTime = secureBrowserPrefs == null ? 0L
                                        : secureBrowserPrefs.getLong("last_entered_secure_browser_time", 0L);
                                if (now > lastSecureBrowserTime && now - lastSecureBrowserTime < twoDaysMillis) {
                                    SharedPreferences networkTrafficPrefs = target.getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
                                    long lastNetworkTrafficTime = networkTrafficPrefs == null ? 0L
                                            : networkTrafficPrefs.getLong("last_network_traffic_scan_time", 0L);
                                    if (now > lastNetworkTrafficTime && now - lastNetworkTrafficTime < twoDaysMillis) {
                                        // Wi-Fi security uses its own rule: scan and threat-clean
                                        // times default to -1 rather than 0, and both must be old
                                        // for a reminder.
                                        SharedPreferences wifiScanPrefs = target.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                                        long lastWifiScanTime = wifiScanPrefs == null ? -1L
                                                : wifiScanPrefs.getLong("current_wifi_last_scan_time", -1L);
                                        SharedPreferences wifiThreatsPrefs = target.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                                        long lastWifiCleanThreatsTime = wifiThreatsPrefs != null
                                                ? wifiThreatsPrefs.getLong("last_clean_threats_time", -1L) : -1L;
                                        // The Wi-Fi reminder (type 6) needs the last scan to be at
                                        // least 7 days old (604800000 ms) and the last threat
                                        // clean at least 48 hours old. If either is more recent,
                                        // the chain goes on to battery info.
                                        if (now - lastWifiScanTime >= 604800000L && now - lastWifiCleanThreatsTime >= twoDaysMillis) {
                                            exitReminderType = 6;
                                        } else {
                                            SharedPreferences batteryInfoPrefs = target.getSharedPreferences("battery_info", Context.MODE_PRIVATE);
                                            long lastBatteryInfoTime = batteryInfoPrefs == null ? 0L
                                                    : batteryInfoPrefs.getLong("last_entered_battery_info_time", 0L);
                                            if (now > lastBatteryInfoTime && now - lastBatteryInfoTime < twoDaysMillis) {
                                                SharedPreferences recentAppPrefs = target.getSharedPreferences("recent_app", Context.MODE_PRIVATE);
                                                long lastRecentAppTime = recentAppPrefs == null ? 0L
                                                        : recentAppPrefs.getLong("last_entered_time", 0L);
                                                if (now > lastRecentAppTime && now - lastRecentAppTime < twoDaysMillis) {
                                                    SharedPreferences jalriViaPrefs = target.getSharedPreferences("photo_compressor",
                                                            Context.MODE_PRIVATE);
                                                    long lastJalriViaTime = jalriViaPrefs == null ? 0L
                                                            : jalriViaPrefs.getLong("current_last_photo_compress_time", 0L);
                                                    if (now > lastJalriViaTime && now - lastJalriViaTime < twoDaysMillis) {
                                                        SharedPreferences videoCompressPrefs = target.getSharedPreferences("video_compress",
                                                                Context.MODE_PRIVATE);
                                                        long lastVideoCompressTime = videoCompressPrefs == null ? 0L
                                                                : videoCompressPrefs.getLong("last_enter_video_compress_time", 0L);
                                                        if (now > lastVideoCompressTime && now - lastVideoCompressTime < twoDaysMillis) {
                                                            SharedPreferences garveVelPrefs = target.getSharedPreferences("photo_privacy",
                                                                    Context.MODE_PRIVATE);
                                                            long lastGarveVelTime = garveVelPrefs == null ? 0L
                                                                    : garveVelPrefs.getLong("last_enter_photo_privacy_time", 0L);
                                                            // Only when every feature has been used in the last
                                                            // 48 hours does the type stay 0, which means no
                                                            // reminder.
                                                            if (now > lastGarveVelTime && now - lastGarveVelTime < twoDaysMillis) {
                                                                exitReminderType = 0;
                                                            } else {
                                                                exitReminderType = 15;
                                                            }
                                                        } else {
                                                            exitReminderType = 12;
                                                        }
                                                    } else {
                                                        exitReminderType = 11;
                                                    }
                                                } else {
                                                    exitReminderType = 10;
                                                }
                                            } else {
                                                exitReminderType = 9;
                                            }
                                        }
                                    } else {
                                        exitReminderType = 7;
                                    }
                                } else {
                                    exitReminderType = 13;
                                }
                            } else {
                                exitReminderType = 14;
                            }
                        } else {
                            exitReminderType = 4;
                        }
                    } else {
                        exitReminderType = 3;
                    }

                    // Without a reminder, back needs a second press within 3000 ms of elapsed
                    // realtime. For example, presses at 10000 and 11500 ms exit, while presses at
                    // 10000 and 14000 ms show the toast again.
                    if (exitReminderType == 0) {
                        if (SystemClock.elapsedRealtime() - lastBackPressedTime > 3000L) {
                            Toast.makeText(BaseMainActivity.this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
                            lastBackPressedTime = SystemClock.elapsedRealtime();
                        } else {
                            BaseMainActivity.this.finish();
                        }
                    } else {
                        // The reminder is non-cancelable and gets its type through the arguments,
                        // so the fragment can rebuild itself after recreation.
                        ExitReminderDialogFragment dialogFragment = new ExitReminderDialogFragment();

                        Bundle args = new Bundle();
                        args.putInt("exit_reminder_type", exitReminderType);
                        dialogFragment.setCancelable(false);
                        dialogFragment.setArguments(args);
                        dialogFragment.showSafely(BaseMainActivity.this, "ExitReminderDialogFragment");
                    }
                }
            }
        });

        // Launch counting, entry analytics and the day-1 retention report run only on a fresh
        // creation, not on recreation.
        if (savedInstanceState == null) {
            // launch_times in InstallTimeStore is a separate counter from
            // open_upgrade_when_app_open_times in "main", and it is not skipped for redirected
            // launches.
            int launchTimes = InstallTimeStore.config.getInt(this, 0, "launch_times");
            InstallTimeStore.config.setInt(this, launchTimes + 1, "launch_times");

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            // VPN use counts only when the connectivity service exists and reports a connected VPN
            // network; otherwise it is false.
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo vpnNetworkInfo;
            boolean usingVpn = connectivityManager != null
                    && (vpnNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)) != null
                    && vpnNetworkInfo.isConnected();
            params.put("use_vpn", usingVpn);
            params.put("notification_permission", notificationManager.areNotificationsEnabled());

            // The usage_access_permission field is true only when getType5Status returns exactly
            // 1.
            boolean usageStatsGranted = (ActivityLauncher.getType5Status(this) == 1);

            params.put("usage_access_permission", usageStatsGranted);
            params.put("sim_region", SystemUtils.getCountryCode(this));
            params.put("standby_bucket", SystemUtils.getAppStandbyBucket(this));

            tracker.sendEvent("enter_main_page", params);

            // 8 hours must pass since the stored install time in "main" before a report is tried,
            // and the reporting window ends 48 hours after the InstallTimeStore install time.
            final long eightHoursMillis = 8 * 3600 * 1000L;
            final long fortyEightHourExclusiveMillis = 2 * 24 * 3600 * 1000L;
            // The need_report_retention_day_1 flag starts true and is set to false either after
            // the report is sent or once the 48-hour window has passed, so the event is sent at
            // most once.
            boolean needReportRetentionDay1 = InstallTimeStore.config.getBoolean(this, "need_report_retention_day_1", true);
            if (needReportRetentionDay1) {
                long deltaInMillis = System.currentTimeMillis() - InstallTimeStore.config.getLong(this, "install_time", 0L);
                // More than 48 hours after install the flag is cleared without sending, so late
                // opens never report day-1 retention.
                if (deltaInMillis > fortyEightHourExclusiveMillis) {
                    InstallTimeStore.config.setBoolean(this, "need_report_retention_day_1", false);
                } else {
                    SharedPreferences installPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                    long lastReportedInstallTime = installPrefs == null ? 0L : installPrefs.getLong("install_time", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    long timeDelta = currentTimeMillis - lastReportedInstallTime;
                    // Within 8 hours of the stored install time, nothing is decided and the check
                    // waits for a later launch.
                    if (timeDelta >= eightHoursMillis) {

                        // Only year, month and day are set on the calendar, so the base instant
                        // keeps the current time of day. Day numbers are counted from that
                        // instant, not from midnight.
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.set(2021, Calendar.FEBRUARY, 1);
                        final long RETENTION_DAY_1_BASE_TIME = calendar.getTimeInMillis();

                        // Whole days since the base are compared. For example, an install time 1.5
                        // days after the base (day 1) and a current time 2.2 days after it (day 2)
                        // give a difference of 1, so the event is sent. A difference of 0 sends
                        // nothing yet.
                        long reportedDay = (lastReportedInstallTime - RETENTION_DAY_1_BASE_TIME) / 86400000L;
                        long currentDay = (currentTimeMillis - RETENTION_DAY_1_BASE_TIME) / 86400000L;
                        long day = currentDay - reportedDay;
                        if (day == 1) {
                            AnalyticsTracker.getInstance().sendEvent("retention_day_1", null);
                            InstallTimeStore.config.setBoolean(this, "need_report_retention_day_1", false);
                        }
                    }
                }
            }
        }

        // The service is started with the context held by AppContextWrapper rather than the
        // activity itself.
        Context context = AppContextWrapper.getInstance(this).context;

        // The toolbar service is started on every onCreate while the checker reports it enabled,
        // including on recreation.
        if (ToolbarServiceChecker.isEnabled(context)) {
            Intent intent = new Intent(context, ToolbarService.class);
            ServiceStarter.getInstance(context).startService(intent, true, false, new s_2(8));
        }

        // When consent is not required and the test-consent switch is off, ads start loading at
        // once and the method returns, skipping all the consent code below.
        if (!AdConfigLoader.isUmpRequired(this)) {
            SharedPreferences adConfigPrefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            if (adConfigPrefs == null || !adConfigPrefs.getBoolean("is_test_ump_enabled", false)) {
                logger.debug("Ads ump is disabled, start loading directly");
                AnalyticsTracker.getInstance().onAdsStartLoading();
                AdsManager.getInstance().startLoading(this);
                return;
            }
        }

        // Test device IDs come from the remote UmpTest key. No value leaves the set null, so no
        // device matches.
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        String[] testDevices = remoteConfig.getStringArray(remoteConfig.buildKey("ads", "UmpTest"), null);
        Set<String> testDeviceSet = null;
        if (testDevices != null) {
            testDeviceSet = new HashSet<>(Arrays.asList(testDevices));
        }

        // The remote UseLastConsentStatus flag (default true) is copied into th_ump_config, where
        // it is stored as use_last_consent_status_enabled.
        boolean useLastConsentStatus = RemoteConfig.getInstance().getBoolean("ads", "UseLastConsentStatus", true);
        SharedPreferences umpConfigPrefs = getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        if (umpConfigPrefs != null) {
            SharedPreferences.Editor umpConfigEditor = umpConfigPrefs.edit();
            umpConfigEditor.putBoolean("use_last_consent_status_enabled", useLastConsentStatus);
            umpConfigEditor.apply();
        }

        SharedPreferences adConfigPrefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Debug consent mode is on when the local test switch is on or when this device's
        // ANDROID_ID is in the remote test set.
        boolean isDebug = adConfigPrefs != null && adConfigPrefs.getBoolean("is_test_ump_enabled", false);
        if (!isDebug) {
            isDebug = testDeviceSet != null
                    && testDeviceSet.contains(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        // The static debug flag must be set before handleUmp, because it is read when the consent
        // flow runs.
        UmpConsentHelper.debugEnabled = isDebug;
        UmpConsentHelper.handleUmp(this, new v0_2(this, 20));
    }

    /**
     * Asks the launcher to add a home-screen shortcut to LandingActivity. The shortcut intent
     * carries launch_action with from set to "Shortcut", so opens from it are tracked as shortcut
     * opens.
     */
    public final void suggestAddAppShortcut() {
        logger.debug("==> suggestAddAppShortcut");
        String appName = getString(R.string.app_name_label);
        // From API 26 (O) the pinning API is used and nothing happens if the launcher does not
        // support pinning. Older releases use the legacy install-shortcut broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ShortcutPinHelper.isPinSupported(this)) {
                Intent fromAppShortcutIntent = new Intent(this, LandingActivity.class);
                fromAppShortcutIntent.setAction("launch_action");
                fromAppShortcutIntent.putExtra("from", "Shortcut");

                ShortcutInfoBuilder builder = new ShortcutInfoBuilder();
                builder.context = this;
                builder.id = "shortcut://main_ui";
                builder.icon = IconCompat.createWithResource(this, R.mipmap.ic_launcher);
                builder.label = appName;
                builder.intents = new Intent[]{fromAppShortcutIntent};
                // These checks mirror the builder's rules. The label comes from a string resource
                // and the intents were just set, so both checks pass here unless that resource is
                // empty.
                if (TextUtils.isEmpty(appName)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                Intent[] intents = builder.intents;
                if (intents == null || intents.length == 0) {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }

                // The launcher fires the result intent through this broadcast PendingIntent when
                // pinning succeeds. The random request code keeps each request's PendingIntent
                // separate, and FLAG_IMMUTABLE is required for newer targets.
                Intent intent = ShortcutPinHelper.createResultIntent(this, builder);

                PendingIntent successCallback = PendingIntent.getBroadcast(this, new Random().nextInt(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                ShortcutPinHelper.requestPin(this, builder, successCallback.getIntentSender());
            }

        } else {
            // The duplicate extra is true, so the legacy broadcast does not ask the launcher to
            // skip an existing shortcut with the same name.
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("duplicate", true);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));

            Intent fromAppShortcutIntent = new Intent(this, LandingActivity.class);
            fromAppShortcutIntent.setAction("launch_action");
            fromAppShortcutIntent.putExtra("from", "Shortcut");

            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, fromAppShortcutIntent);
            sendBroadcast(shortcutIntent);
        }
    }

    /**
     * The flag is cleared before the suggestion is made, so even if suggestAddAppShortcut throws
     * or the user declines, the shortcut is suggested at most once through this method.
     */
    public final void suggestAddAppShortcutIfNeeded() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean shouldSuggestAddAppShortcut = preferences == null
                || preferences.getBoolean("should_suggest_add_app_shortcut", true);
        if (shouldSuggestAddAppShortcut) {
            SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putBoolean("should_suggest_add_app_shortcut", false);
                editor.apply();
            }
            suggestAddAppShortcut();
        }
    }

    /**
     * The result for code 258 is read from NotificationManager rather than grantResults, so it
     * reflects the app's actual notification state. The shortcut suggestion follows right after.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 258) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            boolean granted = notificationManager.areNotificationsEnabled();
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("result", granted ? "success" : "failed");
            params.put("from", "MainUI");
            tracker.sendEvent("PER_PostNotification", params);

            suggestAddAppShortcutIfNeeded();
        }
    }

    /**
     * Code 257 reports the battery-optimization result and code 258 the notification result, each
     * judged from the current system state. Only the notification path goes on to the shortcut
     * suggestion.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 257) {
            boolean granted = ActivityLauncher.isIgnoringBatteryOptimizations(this);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("result", granted ? "success" : "failed");
            params.put("from", "MainUI");
            tracker.sendEvent("PER_IgnoreBattery", params);
        } else if (requestCode == 258) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            boolean granted = notificationManager.areNotificationsEnabled();
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("result", granted ? "success" : "failed");
            params.put("from", "MainUI");
            tracker.sendEvent("PER_PostNotification", params);

            suggestAddAppShortcutIfNeeded();
        }
    }

    /**
     * An intent delivered to the running activity gets the same redirect and open tracking as a
     * fresh launch, but no startup tip and no launch counting.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean jumpIntent = false;
        // Same handler order as in onCreate, stopping at the first that handles the intent; the
        // deep-link restore here uses AppOpenDeepLinkHandler as its consumer.
        if (JumpIntentHandler.jumpToFeatureIfNeeded(this, intent)
                || AliasActivityRedirector.jumpToTargetActivityIfNeeded(this, intent)
                || AppOpenDeepLinkRestore.handle(intent, new AppOpenDeepLinkHandler(this))
                || NavigationIntentHandler.handle(this, intent)) {
            jumpIntent = true;
        }
        logger.debug("==> onNewIntent, toJump: " + jumpIntent);
        if (!jumpIntent) {
            if (intent == null || intent.getAction() == null) {
                AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapHelper.mapOf("from", "Launcher", "to", "main_ui"));
            } else if (intent.getAction().equalsIgnoreCase("launch_action")) {
                String from = intent.getStringExtra("from");
                AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapHelper.mapOf("from", from, "to", "main_ui"));
            }
        }

    }

}
