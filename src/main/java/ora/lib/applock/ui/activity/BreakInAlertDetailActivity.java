/*
 * Shows one break-in alert full screen: the captured photo, the time, and the icon and label of
 * the app that was targeted. All three values come from the intent extras "time", "photo_path" and
 * "package_name", read once in onCreate. Glide loads the app icon from an AppPackageName and the
 * photo from its path string, and the time is formatted with DisplayHelper.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.packages.AppPackageName;

import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import app.ui.util.DisplayHelper;

import glide.transform.CustomRequestManager;

import app.listeners.ClickDispatcher;
import app.cleaner.listener.NavigationClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class BreakInAlertDetailActivity extends BaseAppLockActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Set only from the launching intent in onCreate and not updated afterwards.
     */
    public String packageName;
    public long timeMillis;
    public String photoPath;

    public RelativeLayout infoLayout;
    public TitleBar titleBar;

    public boolean shouldShowTitle = true;
    public boolean isLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView, so the photo is laid out with the
        // status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_break_in_alert_detail);

        Intent intent = getIntent();
        // A missing "time" extra becomes 0, which is then formatted like any other timestamp.
        timeMillis = intent.getLongExtra("time", 0);
        photoPath = intent.getStringExtra("photo_path");
        packageName = intent.getStringExtra("package_name");

        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        int color = CompatUtils.getColor(this, R.color.bg_photo_image_view_bar);
        // The title bar color is written straight into its i field, using a color resolved through
        // CompatUtils.
        titleBar.i = color;
        configure.f(new NavigationClickListener(this, 15));
        configure.a();

        infoLayout = findViewById(R.id.rl_intruder_info);

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new ClickDispatcher(this, 21));

        ImageView appIconImageView = findViewById(R.id.iv_app_icon);
        TextView timeTextView = findViewById(R.id.tv_time);
        TextView descTextView = findViewById(R.id.tv_desc);

        AppPackageName appPackageName = new AppPackageName(packageName);
        // The label is loaded before the description is built. If it comes back empty, the text
        // uses "App" instead, and the resource string is rendered as HTML.
        appPackageName.loadLabel(this);
        String appName = appPackageName.label;
        descTextView.setText(Html.fromHtml(getString(R.string.break_in_alert_tip,
                TextUtils.isEmpty(appName) ? "App" : appName)));

        timeTextView.setText(DisplayHelper.formatDateTime(timeMillis, this));
        ((CustomRequestManager) com.bumptech.glide.Glide.with(this))
                .loadAny(appPackageName).into(appIconImageView);
        ((CustomRequestManager) com.bumptech.glide.Glide.with(this))
                .loadFromString(photoPath).into(photoView);
    }
}
