/*
 * Builds and refreshes the RemoteViews of the notification toolbar through one shared instance.
 * buildRemoteViews inflates a layout, sets the torch icon and wires six buttons to
 * LandingActivity, each naming a target feature. updateViews then refreshes the torch icon, a
 * junk-clean reminder dot driven by the last clean time and a remote interval, and the network
 * speed icon and text. Both methods use the stored application context.
 */
package app.toolbar;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import ora.lib.main.ui.activity.LandingActivity;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.StringUtils;

import app.remoteconfig.RemoteConfig;

public final class ToolbarWidget {

    @SuppressLint({"StaticFieldLeak"})
    public static volatile ToolbarWidget instance;

    public RemoteViews expandedViews;

    public RemoteViews collapsedViews;

    public final Context appContext;

    public ToolbarWidget(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ToolbarWidget getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarWidget.class) {
                if (instance == null) {
                    instance = new ToolbarWidget(context);
                }
            }
        }

        return instance;
    }

    public final RemoteViews buildRemoteViews(int layoutId, boolean torchOn) {
        Context context = this.appContext;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);

        // set torch status
        int iconRes = torchOn ? R.drawable.keep_ic_vector_toolbar_torch_on :
                R.drawable.keep_ic_vector_toolbar_torch_off;
        views.setImageViewResource(R.id.keep_iv_switch_torch, iconRes  );

        // The six intents share component, action and from_ui and differ only in the to_feature
        // extra.
        Intent appIntent = new Intent(context, LandingActivity.class);
        appIntent.setAction("jump_feature");
        appIntent.putExtra("from_ui", "Toolbar");
        appIntent.putExtra("to_feature", "junk_clean");

        Intent appIntent2 = new Intent(context, LandingActivity.class);
        appIntent2.setAction("jump_feature");
        appIntent2.putExtra("from_ui", "Toolbar");
        appIntent2.putExtra("to_feature", "antivirus");

        Intent appIntent3 = new Intent(context, LandingActivity.class);
        appIntent3.setAction("jump_feature");
        appIntent3.putExtra("from_ui", "Toolbar");
        appIntent3.putExtra("to_feature", "torch");
        Intent appIntent4 = new Intent(context, LandingActivity.class);
        appIntent4.setAction("jump_feature");
        appIntent4.putExtra("from_ui", "Toolbar");
        appIntent4.putExtra("to_feature", "secure_browser");
        Intent appIntent5 = new Intent(context, LandingActivity.class);
        appIntent5.setAction("jump_feature");
        appIntent5.putExtra("from_ui", "Toolbar");
        appIntent5.putExtra("to_feature", "app_manager");
        Intent appIntent6 = new Intent(context, LandingActivity.class);
        appIntent6.setAction("jump_feature");
        appIntent6.putExtra("from_ui", "Toolbar");
        appIntent6.putExtra("to_feature", "network_traffic");

        // Each button gets its own request code from 100 to 110 because intents differing only in
        // extras count as equal for PendingIntent; with a shared code, FLAG_UPDATE_CURRENT would
        // overwrite the extras and every button would open the last feature set. FLAG_IMMUTABLE
        // keeps the receiver from changing the intent.
        views.setOnClickPendingIntent(R.id.keep_ll_clean, PendingIntent.getActivity(context.getApplicationContext(), 100, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.keep_ll_antivirus, PendingIntent.getActivity(context.getApplicationContext(), 102, appIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.keep_ll_torch, PendingIntent.getActivity(context.getApplicationContext(), 104, appIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.keep_ll_browser, PendingIntent.getActivity(context.getApplicationContext(), 106, appIntent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.keep_ll_app_manager, PendingIntent.getActivity(context.getApplicationContext(), 108, appIntent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.keep_v_network, PendingIntent.getActivity(context.getApplicationContext(), 110, appIntent6, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return views;
    }

    public final void updateViews(RemoteViews views, boolean torchOn, boolean isUpload, long netSpeedSize) {
        long now = System.currentTimeMillis();
        long lastTime = 0L;
        // Missing preferences leave lastTime at 0, which makes the elapsed time huge and shows the
        // dot.
        SharedPreferences sp = this.appContext.getSharedPreferences("junk_clean", 0);
        if (sp != null) {
            lastTime = sp.getLong("last_clean_junk_time", 0L);
        }

        // The interval is compared against a millisecond difference, so it is in milliseconds;
        // 86400000 is 24 hours.
        long intervalTs = RemoteConfig.getInstance().getLong(86400000L, "app", "ToolbarMireRiaHintShowUpInterval");

        // Example: a last clean 30 hours ago gives 108000000 ms, above the 86400000 interval, so
        // the dot shows; one 2 hours ago gives 7200000 and hides it. INVISIBLE rather than GONE
        // keeps the dot's space in the layout.
        boolean showHint = now - lastTime > intervalTs;
        int visibility = showHint ? View.VISIBLE : View.INVISIBLE;
        views.setViewVisibility(R.id.keep_iv_junk_clean_red_dot, visibility);

        // set torch status
        int iconRes = torchOn ? R.drawable.keep_ic_vector_toolbar_torch_on :
                R.drawable.keep_ic_vector_toolbar_torch_off;
        // The torch icon is set again here so a refresh reflects a changed torch state without
        // rebuilding the views.
        views.setImageViewResource(R.id.keep_iv_switch_torch, iconRes);

        int drawableResId;
        // Only one arrow shows at a time: upload when isUpload is true, else download.
        if (isUpload) {
            drawableResId = R.drawable.keep_ic_vector_upload;
        } else {
            drawableResId = R.drawable.keep_ic_vector_download;
        }

        views.setImageViewResource(R.id.keep_iv_network_speed_icon, drawableResId);
        // The size formatted by StringUtils gets /s appended, so the number is shown as a
        // per-second rate.
        String speedText = StringUtils.formatSize(0, netSpeedSize) + "/s";
        views.setTextViewText(R.id.keep_tv_network_speed, speedText);
    }
}
