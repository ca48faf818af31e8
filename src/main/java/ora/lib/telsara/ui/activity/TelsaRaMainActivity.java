/*
 * Main screen of the notification cleaner. It is the view for a presenter that loads junk
 * notifications and cleans one or all of them. On create it wires the title bar, the enable,
 * grant-usage and clean-all buttons, and the swipeable list. If the guide flag is unset it opens
 * TelsaRaGuideActivity and finishes. The presenter side calls showJunkNotifications and
 * showCleanResult, and the cleaned flag set by the latter freezes the list and makes back presses
 * do nothing. The notification_clean preferences hold the guide flag and
 * show_open_success_in_list, which a launch intent can turn on and tapping the header item turns
 * off.
 */
package ora.lib.telsara.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.norvodex.ActionClickListener;
import app.norvodex.DialogShowTask;
import app.norvodex.MainActivityRefreshTask;
import app.norvodex.TelsaRaSupplier;
import app.norvodex.SettingsEntryListener;

import app.notification2.TelsaRaAdapter;
import app.notification2.SwipeCallback;

import app.utils.InterstitialUtil;

import base.activity.BaseInterstitialActivity;

import mvp.RequiresPresenter;

import app.ui.click2.ButtonClickListener;

import clicks.MultiClickListener;

import common.ActivityBase;

import app.virusscan.AntivirusComponent;

import contract.MainPresenter;
import contract.MainView;

import app.ui.util.DisplayHelper;

import app.telsara.TelsaRaManager;
import app.telsara.TelsaRaSettings;

import graffiti.GraffitiRunnable;

import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import listeners.InfoClickListener;

import app.analytics.Logger2;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.telsara.ui.view.GraffitiView;

import app.support.FeatureSwitches;

import phone.clean.master.battery.antivirus.ora.R;

import ads.AdPlacementHelper;

import app.dialog.BottomSheetDialogHostActivity;

import app.speedtest.tasks.TaskRunnable;

import app.ui.widget.DateTimeUtils;

import app.foreground.ConditionalCountDownTimer;
import app.foreground.SystemUtils;

/**
 * The annotation names the presenter class. presenterHolder.getPresenter() returns it, and the
 * methods below cast it to MainPresenter or, in refreshContent, to TelsaRaMainPresenter.
 */
@RequiresPresenter(TelsaRaMainPresenter.class)
public class TelsaRaMainActivity extends BaseInterstitialActivity<MainPresenter> implements MainView, ActivityBase {
    public static final Logger2 LOG = new Logger2("TelsaRaMainActivity");
    
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to showInterstitialFragment when the task result is shown after an ad.
     */
    public final AdPlacementHelper adPlacementHelper = new AdPlacementHelper("N_TR_TelsaRa");

    public TelsaRaAdapter adapter;
    public View dataView;
    public View emptyView;
    public View grantUsageView;
    public View enableView;

    public TaskCompleteAnimView taskCompleteAnimView;
    public ImageView okImageView;
    public GraffitiView graffitiView;
    public ViewGroup cleanResultView;
    public TextView cleanResultText;
    /** The title and message of the last clean, for the task result. */
    public taskresult.TaskResultInfo taskResultInfo;
    /**
     * Set to true only by showCleanResult and never reset in this class. While it is true,
     * showJunkNotifications drops new lists and the back callback does nothing.
     */
    public boolean cleaned = false;
    /**
     * Becomes true the first time a non-empty list is shown and stays true even if the list later
     * empties. finish reads it to decide whether to try an interstitial before closing.
     */
    public boolean hasNotifications;

    /**
     * The delete callback sends the item to the presenter the same way cleanNotification does. The
     * item click goes through onNotificationItemClicked.
     */
    public final TelsaRaAdapter.ClickListener adapterClickListener = new TelsaRaAdapter.ClickListener() {
        @Override
        public void onNotificationItemClicked(JunkNotificationInfo notificationInfo) {
            TelsaRaMainActivity.this.onNotificationItemClicked(notificationInfo);
        }

        @Override
        public void onNotificationItemDetailClicked(JunkNotificationInfo notificationInfo) {
            // The sheet receives the item as a parcelable under notification_info, the key
            // NotificationDetailFragment.onCreateView reads back.
            NotificationDetailFragment fragment = new NotificationDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("notification_info", notificationInfo);
            fragment.setArguments(arguments);
            fragment.show(getSupportFragmentManager(), "NotificationDetailFragment");
        }

        @Override
        public void onNotificationItemDeleted(JunkNotificationInfo notificationInfo) {
            ((MainPresenter) presenterHolder.getPresenter()).cleanNotification(notificationInfo);
        }
    };
    public AntivirusComponent antivirusComponent;
    public TitleBar titleBar;

    /**
     * No loading state is drawn, so whatever views were visible stay as they are until a list
     * arrives.
     */
    @Override
    public final void showLoadingJunkNotifications() {
    }

    @Override
    public final void showJunkNotifications(List<JunkNotificationInfo> junkInfos) {
        // Once a clean result has been shown, incoming lists are ignored and the visible views are
        // left untouched.
        if (cleaned) {
            return;
        }
        // If the feature is disabled, only the enable view shows and the adapter is emptied. If it
        // is enabled, the list or the empty view shows depending on the list size.
        if (TelsaRaSettings.isEnabled(TelsaRaManager.getInstance(this).appContext)) {
            LOG.debug("==> showJunkNotifications, size: " + junkInfos.size());
            SharedPreferences sp = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            // A null preferences object counts as false.
            boolean showOpenSuccess = sp != null && sp.getBoolean("show_open_success_in_list", false);
            // The header is only switched on here, never off. It is hidden by the disabled branch
            // below or by tapping the header item.
            if (showOpenSuccess) {
                adapter.setHeaderVisible(true);
            }
            // The adapter's list is replaced by reference and fully rebound with
            // notifyDataSetChanged.
            adapter.items = junkInfos;
            adapter.notifyDataSetChanged();
            
            enableView.setVisibility(View.GONE);
            // For an empty list the empty view shows and the data view hides. For a list of, say,
            // 3 items it is the reverse, and hasNotifications becomes true.
            boolean isEmpty = junkInfos.isEmpty();
            emptyView.setVisibility(isEmpty? View.VISIBLE : View.GONE);
            dataView.setVisibility(isEmpty? View.GONE : View.VISIBLE);
            
            if (!isEmpty) {
                hasNotifications = true;
            }
        } else {
            enableView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.GONE);
            // Clearing items and hiding the header means that re-enabling the feature starts from
            // an empty list.
            adapter.items = null;
            adapter.notifyDataSetChanged();
            adapter.setHeaderVisible(false);
        }
    }

    @Override
    public final void showCleanResult() {
        // Set before the animation starts, so any list that arrives during or after it is ignored.
        cleaned = true;
        graffitiView.setVisibility(View.VISIBLE);
        graffitiView.post(new GraffitiRunnable(graffitiView, 1));
        graffitiView.setListener(new SettingsEntryListener(this));
    }

    @Override
    public final String getInterstitialPlacementName() {
        return "I_TRA_TelsaRa";
    }

    @Override
    public final String getAdPlacementName() {
        return "I_TRB_TelsaRa";
    }

    @Override
    public final void onAdFinishedAndTaskResult() {
        // Shows the task result of the last clean, built from taskResultInfo, inside the R.id.main
        // container together with the ok image view and the placement helper.
        showInterstitialFragment(4, R.id.main, taskResultInfo, adPlacementHelper, okImageView, 500);
    }

    @Override
    public final void finish() {
        // If nothing was ever listed, the screen closes at once. Otherwise an interstitial is
        // attempted, and finishActivity runs from both the shown and the failed callbacks, so the
        // screen closes either way.
        if (!hasNotifications) {
            finishActivity();
            return;
        }

        InterstitialUtil.showInterstitialIfReady(this, "I_NotificationCleaner", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Rebuilds the title bar with a settings button on the right and a back listener that differs
     * from the one set in onCreate. onStart calls it on every start once usage access is granted,
     * so the items are rebuilt each time.
     */
    public final void setupTitleBar() {
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        TitleBar.ButtonItem settingItem = new TitleBar.ButtonItem();
        settingItem.icon = new TitleBar.IconResource(R.drawable.ic_vector_notification_clean_setting);
        settingItem.text = new TitleBar.TextResource(phone.clean.master.battery.antivirus.ora.R.string.settings);
        settingItem.clickListener = new SettingsEntryListener(this);
        items.add(settingItem);

        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_notification_clean);
        titleConfigure.setBackListener(new ActionClickListener(this, 0));
        // rightButtonItems is assigned before apply(), so the settings button is part of the
        // applied configuration.
        titleBar.rightButtonItems = items;
        titleConfigure.apply();
    }

    /** The screen's action as a callback (v0_2) triggers it: cleans all junk notifications, as the clean-all button does. */
    public final void onActionTriggered() {
        ((MainPresenter) presenterHolder.getPresenter()).cleanAllNotifications();
    }

    /** Cleans one notification, as the detail sheet's delete button asks. */
    public final void cleanNotification(JunkNotificationInfo notificationInfo) {
        ((MainPresenter) presenterHolder.getPresenter()).cleanNotification(notificationInfo);
    }

    /** Loads the junk notifications again, once the feature has been enabled. */
    public final void refreshContent() {
        ((TelsaRaMainPresenter) presenterHolder.getPresenter()).loadJunkNotifications();
    }

    /**
     * An item of type -1 is the header: tapping it turns the open-success flag off and hides the
     * header, without cleaning anything. Any other item is first cleaned through the presenter and
     * then opened, by its stored pending intent if one is usable and otherwise by the app's launch
     * intent.
     */
    public final void onNotificationItemClicked(JunkNotificationInfo notificationInfo) {
        if (notificationInfo.type == -1) {
            SharedPreferences sp = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null? null : sp.edit();
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", false);
                editor.apply();
            }
            adapter.setHeaderVisible(false);
            return;
        }
        ((MainPresenter) presenterHolder.getPresenter()).cleanNotification(notificationInfo);

        TelsaRaManager manager = TelsaRaManager.getInstance(this);
        int notificationId = notificationInfo.type;
        String packageName = notificationInfo.packageName;
        // Pending intents are kept per notification; take this one out of the map
        String key = packageName + "://notificationId:" + notificationId;
        HashMap pendingIntents = manager.cache;
        PendingIntent pendingIntent = (PendingIntent) pendingIntents.get(key);
        // Removed before the send is attempted, so a later tap on the same item finds no pending
        // intent and goes straight to the launch intent.
        pendingIntents.remove(key);
        // A pending intent is sent only up to API level 33. On newer levels, when none is stored,
        // or when sending throws CanceledException, control falls through to the launch intent.
        if (pendingIntent != null && Build.VERSION.SDK_INT <= 33) {
            try {
                pendingIntent.send();
                LOG.debug("PendingIntent sent");
                // Returning here skips the launch intent, so a successful send opens exactly one
                // target.
                return;
            } catch (PendingIntent.CanceledException e) {
                LOG.error("PendingIntent can NOT be sent, notificationId: " + notificationInfo.type, e);
            }
        }

        // This is null when the package has no launcher activity; in that case the item is cleaned
        // but nothing opens.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(packageName);

        if (launchIntentForPackage != null) {
            LOG.debug("LauncherIntent startScanning");
            startActivity(launchIntentForPackage);
        }
    }

    /**
     * Only ever sets the flag to true; a null intent or a missing extra leaves it unchanged. It is
     * called from onCreate and onNewIntent, so both a fresh launch and a relaunch of a running
     * instance can turn the header on.
     */
    public final void handleLaunchIntent(Intent launchIntent) {
        if (launchIntent != null) {
            boolean remindSuccess = launchIntent.getBooleanExtra("remind_open_success", false);
            if (remindSuccess) {
                SharedPreferences sp = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean("show_open_success_in_list", true);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled. It shows a non-cancelable please-wait dialog tagged
        // dialog_tag_nc, then starts a timer.
        if (requestCode == 101) {
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.message = getResources().getString(phone.clean.master.battery.antivirus.ora.R.string.please_wait);
            parameter.cancelable = false;
            // Each dialog gets a fresh random id.
            parameter.id = UUID.randomUUID().toString();
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            fragment.setArguments(bundle);
            fragment.callback = null;
            fragment.showDialog(this, "dialog_tag_nc");
                
            // The timer is built from a supplier and three tasks, each holding this activity.
            new ConditionalCountDownTimer(
                    new TelsaRaSupplier(this),
                    new MainActivityRefreshTask(this, 0),
                    new DialogShowTask(this, 0),
                    new TaskRunnable(this, 3)
            ).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_main);

        titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_notification_clean);
        // This back listener lasts only until onStart finds usage access granted, because
        // setupTitleBar then replaces it.
        titleConfigure.setBackListener(new ClickHandler(this, 9));
        titleConfigure.apply();

        dataView = findViewById(R.id.v_data);
        emptyView = findViewById(R.id.v_empty);
        enableView = findViewById(R.id.rl_enable_view);
        findViewById(R.id.btn_enable).setOnClickListener(new ActivityClickHandler(this, 7));

        grantUsageView = findViewById(R.id.v_grant_usage);
        View btnGrantUsage = grantUsageView.findViewById(R.id.btn_grant);
        btnGrantUsage.setOnClickListener(new ActionClickListener(this, 1));

        RecyclerView junkNotificationListView = findViewById(R.id.rv_junk_notifications);
        junkNotificationListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        junkNotificationListView.setLayoutManager(layoutManager);

        adapter = new TelsaRaAdapter(this);
        adapter.listener = adapterClickListener;
        junkNotificationListView.setAdapter(adapter);
        // The fast scroller is attached with false and no extra argument.
        DisplayHelper.attachFastScroller(junkNotificationListView, false, null);

        // The swipe helper holds the same adapter the list uses, so swiped rows act on the current
        // items.
        SwipeCallback swipeCallback = new SwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(junkNotificationListView);

        View btnCleanAll = findViewById(R.id.btn_clean_all);
        btnCleanAll.setOnClickListener(new MultiClickListener(this, 7));

        cleanResultView = findViewById(R.id.v_clean_result);
        graffitiView = findViewById(R.id.graffiti_view);
        cleanResultText = findViewById(R.id.tv_clean_result);
        taskCompleteAnimView = findViewById(R.id.task_complete_anim_view);
        okImageView = findViewById(R.id.iv_ok);
        
        // While no clean result is shown, back goes through the overridden finish, including its
        // interstitial. After a clean, the press is consumed and nothing happens.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (!cleaned) {
                    TelsaRaMainActivity.this.finish();
                }
            }
        });

        SharedPreferences sp = TelsaRaManager.getInstance(this).appContext
                .getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // If the guide flag is missing, or the preferences object is null, the guide opens and
        // this screen finishes. hasNotifications is still false at this point, so finish closes
        // the screen at once without an interstitial.
        if (sp == null || !sp.getBoolean("notification_clean_show_guide", false)) {
            startActivity(new Intent(this, TelsaRaGuideActivity.class));
            finish();
        }

        // There is no return after finish above, so the launch intent is still processed on the
        // path that opens the guide.
        handleLaunchIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start, so coming back after granting usage access hides the grant view
        // and installs the settings button.
        if (!permissionutil.ActivityLauncher.isAccessGranted(this)) {
            grantUsageView.setVisibility(View.VISIBLE);
        } else {
            setupTitleBar();
            grantUsageView.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom sheet showing one notification's app name, title, text and age, read from the
     * notification_info argument.
     */
    public static class NotificationDetailFragment extends BottomSheetDialogHostActivity<TelsaRaMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View notificationDetailFragment = inflater.inflate(R.layout.sheet_notification_clean_detail, container, false);

            Bundle arguments = getArguments();
            // Expects the notification_info argument that onNotificationItemDetailClicked sets
            // before showing the sheet.
            JunkNotificationInfo notificationInfo = arguments.getParcelable("notification_info");

            ImageView iconView = notificationDetailFragment.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon);
            TextView appNameView = notificationDetailFragment.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
            TextView timeView = notificationDetailFragment.findViewById(R.id.tv_time);
            TextView titleView = notificationDetailFragment.findViewById(R.id.tv_title);
            TextView contentView = notificationDetailFragment.findViewById(R.id.tv_content);

            String packageName = notificationInfo.packageName;
            String appName = SystemUtils.getAppLabel(appNameView.getContext(), packageName);
            appNameView.setText(appName);
            // The category field fills the title view, and the label fills the content view.
            titleView.setText(notificationInfo.category);
            // An empty or null label hides the content view and clears its text, so no stale text
            // remains.
            if (TextUtils.isEmpty(notificationInfo.label)) {
                contentView.setVisibility(View.GONE);
                contentView.setText(null);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(notificationInfo.label);
            }
            timeView.setText(DateTimeUtils.formatTimeAgo(notificationInfo.timestamp, timeView.getContext()));

            // Type -1 is the header item: it gets a fixed icon, no delete button, and an OK label
            // on the open button.
            if (notificationInfo.type == -1) {
                Glide.with(iconView.getContext()).load(R.drawable.ic_vector_notification_clean_blue).into(iconView);
                notificationDetailFragment.findViewById(R.id.btn_delete).setVisibility(View.GONE);
                Button okBtn = notificationDetailFragment.findViewById(R.id.btn_open);
                okBtn.setText(phone.clean.master.battery.antivirus.ora.R.string.ok);
                okBtn.setOnClickListener(new InfoClickListener(1, this, notificationInfo));
            } else {
                // Glide is given the notification info itself as the model to load the icon from.
                Glide.with(iconView.getContext()).load(notificationInfo).into(iconView);
                View deleteBtn = notificationDetailFragment.findViewById(R.id.btn_delete);
                // The delete and open buttons each get a listener that holds this sheet and the
                // notification info.
                deleteBtn.setOnClickListener(
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i_2(1, this, notificationInfo));
                View openView = notificationDetailFragment.findViewById(R.id.btn_open);
                openView.setOnClickListener(new ButtonClickListener(2, this, notificationInfo));
            }

            return notificationDetailFragment;
        }
    }
}
