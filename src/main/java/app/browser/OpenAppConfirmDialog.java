/*
 * Builds the sheet that asks whether to leave the browser for another app. The fragment arguments
 * supply the Intent to launch and the target package name. The package name drives both the
 * Glide-loaded icon, with a default icon as placeholder, and the app label inserted into the
 * message. The positive button gets a ClickActionDispatcher holding the intent, and the negative
 * button a ClickHandler with code 20.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.Logger2;
import app.callback.ClickActionDispatcher;
import app.dialog.BottomSheetDialogHostActivity;
import app.foreground.SystemUtils;
import app.mireria.callback.ClickHandler;
import app.packages.AppPackageName;
import compat.CompatUtils;
import app.ui.util.DisplayHelper;

import com.bumptech.glide.Glide;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * @brief Confirmation sheet for opening external app.
 */
public class OpenAppConfirmDialog extends BottomSheetDialogHostActivity<WebBrowserActivity> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.sheet_browser_confirm_open_app, viewGroup, false);
        Intent intent = (Intent) this.getArguments().getParcelable("intent");
        Object[] formatArgs = new Object[1];
        String packageName = this.getArguments().getString("package_name");

        ImageView logoView = (ImageView) view.findViewById(R.id.iv_logo);
        Glide.with(this.getContext()).load(new AppPackageName(packageName))
                .placeholder(R.drawable.ic_vector_browser_default_app_icon).into(logoView);

        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        formatArgs[0] = SystemUtils.getAppLabel(this.getContext(), packageName);
        String message = this.getString(R.string.msg_browser_confirm_open_app, formatArgs);
        // The message is turned into HTML: newlines become br tags, and the colour comes from the
        // primary colour with its alpha byte masked off by & 0xffffff. For example, 0xFF3F51B5
        // gives a font tag with color #3f51b5. An empty message sets the text to null.
        Context context = this.getContext();
        Logger2 logger = DisplayHelper.LOG;
        // Text between braces is shown in the primary color.
        contentView.setText(TextUtils.isEmpty(message) ? null
                : Html.fromHtml(message.replace("\n", "<br />")
                .replace("{",
                "<font color = \"#" + Integer.toHexString(CompatUtils.getColor(context,
                R.color.colorPrimary) & 0xffffff) + "\">").replace("}", "</font>")));

        view.findViewById(R.id.btn_negative).setOnClickListener(new ClickHandler(this, 20));

        View positiveButton = view.findViewById(R.id.btn_positive);
        ClickActionDispatcher openListener = new ClickActionDispatcher(5, this, intent);
        positiveButton.setOnClickListener(openListener);
        return view;
    }
}
