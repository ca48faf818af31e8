/*
 * Renders a bottom guide panel made of an optional guide view in a container, an HTML message and
 * a button labelled from the got_it string. inflateGuideView turns a layout id into a view or
 * null. showContent takes that result, fills any app icon and app name views inside it from the
 * shared AppInfo, and hides the container when there is nothing to show. setOnPrimaryButtonClicked
 * wires the button's action.
 */
package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.FeatureSwitches;
import appinfo.AppInfo;
import appinfo.AppInfoProvider;
import app.listeners.ActionClickListener;
import app.analytics.Logger2;
import compat.CompatUtils;

import phone.clean.master.battery.antivirus.ora.R;

public class CommonGuideBottomDialogView extends FrameLayout {
    public static final Logger2 LOG;

    static {
        LOG = new Logger2("CommonGuideBottomDialogView");
    }

    public final TextView messageView;
    public final ViewGroup container;
    public final Button primaryButton;

    public CommonGuideBottomDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates into this FrameLayout itself, so the three views found below are its children;
        // the layout must contain all three ids, or the fields stay null and later calls fail.
        LayoutInflater.from(context).inflate(R.layout.view_common_guide_bottom_dialog, this);
        container = findViewById(R.id.fl_container);
        messageView = findViewById(R.id.tv_message);
        primaryButton = findViewById(R.id.btn_got_it);
    }

    public final String getFormattedString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    private void setAppInfoForGuideViewIfNeeded(View guideView) {
        final AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();

        ImageView appIconIv = guideView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon);
        // Both lookups are optional, so guide layouts without an icon or name view are left as
        // they are.
        if (appIconIv != null) {
            // Assumes the AppInfo is a FeatureSwitches.PermissionSlide; any other type makes this
            // cast throw.
            Context mContext = ((FeatureSwitches.PermissionSlide) appInfo).context;
            appIconIv.setImageDrawable(CompatUtils.getDrawable(mContext, R.drawable.ic_launcher_big));
        }

        TextView appNameTv = guideView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
        if (appNameTv != null) {
            appNameTv.setText(appInfo.getAppName());
        }
    }

    public final void showContent(View guideView, String message) {
        // Clears the earlier guide view first, so repeated calls never stack views in the
        // container.
        container.removeAllViews();

        if (guideView == null) {
            container.setVisibility(GONE);
        } else {
            setAppInfoForGuideViewIfNeeded(guideView);

            container.addView(guideView);
            container.setVisibility(VISIBLE);
        }

        messageView.setText(Html.fromHtml(message));
        primaryButton.setText(R.string.got_it);
    }

    public final View inflateGuideView(int viewLayout) {
        // -1 means there is no guide view. Like an inflation failure, it yields null, and
        // showContent handles null by hiding the container.
        if (viewLayout == -1) {
            return null;
        }

        try {
            // Inflated without a parent, so layout attributes on its root are dropped; addView
            // then gives it the container's default parameters.
            return LayoutInflater.from(getContext()).inflate(viewLayout, null);
        } catch (Exception e) {
            final String msg = "Fail to inflate guideViewLayout: " + e;
            LOG.error(msg, null);
            return null;
        }
    }

    public void setOnPrimaryButtonClicked(Runnable onGotItButtonClicked) {
        // Replaces any listener set earlier on the button.
        primaryButton.setOnClickListener(new ActionClickListener(onGotItButtonClicked, 6));
    }
}
