/*
 * Shows network traffic per app for either mobile data or Wi-Fi. The mobile and wifi fields hold a
 * total and an app list for each network. selectMobile and selectWifi restyle the two tab
 * containers and pass the matching pair to showApps, which updates the ring chart, the center
 * total and one row per app. createAppTraffic turns a PackageItem into an AppTraffic, taking its
 * traffic by network and its colors by list position. AppTraffic also serves as the image model
 * for loading each row's app icon with Glide.
 */
package phone.master.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ui.widget.DateTimeUtils;

import app.analytics.Logger2;

import app.junk.model.PackageItem;

import app.ui.click.ActionClickListener;
import app.ui.click.SwitchClickListener;



import selection.SelectClickListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import encoding.StringEncodings;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

import glide.transform.PackageNameProvider;

import app.cleaner.listener.NavigationClickListener;

import compat.CompatUtils;

public class NetworkResultsView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("NetworkResultsView");
    public static final String OTHERS_PACKAGE_NAME = "pkg_others";

    public final ProgressBar progressBar;
    public final View mobileContainer;
    public final TextView mobileTypeText;
    public final TextView mobileSizeText;
    public final ImageView mobileAngle;
    public final View wifiContainer;
    public final TextView wifiTypeText;
    public final TextView wifiSizeText;
    public final ImageView wifiAngle;
    public final NetworkRingView ringView;
    public final TextView centerSizeText;
    public final TextView emptyHintText;
    public final ViewGroup appsContainer;
    /**
     * Starts true to match the mobile tab; only the select methods change it.
     */
    public boolean mobileSelected = true;
    /**
     * Raw list passed to showApps as a list of AppTraffic; null shows the empty hint.
     */
    public ArrayList mobileApps;
    public long mobileTotal = 0;
    public ArrayList wifiApps;
    public long wifiTotal = 0;

    public NetworkResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_network_results, this);

        progressBar = root.findViewById(R.id.progress_indicator);
        // Indeterminate, so it only spins and carries no progress value.
        progressBar.setIndeterminate(true);

        mobileContainer = root.findViewById(R.id.ll_mobile_type_container);
        mobileContainer.setOnClickListener(new SelectClickListener(this, 3));
        mobileTypeText = root.findViewById(R.id.tv_mobile_type);
        mobileSizeText = root.findViewById(R.id.tv_mobile_size);
        mobileAngle = root.findViewById(R.id.iv_mobile_angle);

        wifiContainer = root.findViewById(R.id.ll_wifi_type_container);
        wifiContainer.setOnClickListener(new SwitchClickListener(this, 24));
        wifiTypeText = root.findViewById(R.id.tv_wifi_type);
        wifiSizeText = root.findViewById(R.id.tv_wifi_size);
        wifiAngle = root.findViewById(R.id.iv_wifi_angle);

        ringView = root.findViewById(R.id.v_network_ring);
        // The ring and the app list get listeners built with identical arguments.
        ringView.setOnClickListener(new ActionClickListener(this, 23));
        centerSizeText = root.findViewById(R.id.tv_size_center);
        emptyHintText = root.findViewById(R.id.tv_empty_hint);
        appsContainer = root.findViewById(R.id.ll_apps_traffic);
        appsContainer.setOnClickListener(new ActionClickListener(this, 23));
        Button manageButton = root.findViewById(R.id.btn_manage);
        manageButton.setOnClickListener(new NavigationClickListener(this, 3));
    }

    public final void showApps(long totalTraffic, List<AppTraffic> apps) {
        centerSizeText.setText(DateTimeUtils.formatFileSize(1, totalTraffic));
        // The ring is updated before the empty check, so it also receives a zero total or a null
        // list.
        ringView.allTraffic = totalTraffic;
        ringView.majorApps = apps;
        ringView.invalidate();
        appsContainer.removeAllViews();
        // A zero total counts as empty even when apps are present, and disabling the container
        // stops its click listener from firing.
        if (apps == null || apps.isEmpty() || totalTraffic == 0) {
            emptyHintText.setVisibility(VISIBLE);
            appsContainer.setEnabled(false);
        } else {
            emptyHintText.setVisibility(GONE);
            appsContainer.setEnabled(true);
            for (int i = 0; i < apps.size(); i++) {
                AppTraffic app = apps.get(i);
                String packageName = app.packageName;
                long traffic = app.traffic;
                LOG.debug("majorApp: " + packageName + traffic);
                Context context = getContext();
                NetworkItemView view = new NetworkItemView(context);
                // Inflating with the item view as root attaches the layout to it, so itemRoot is
                // the item view itself.
                View itemRoot = LayoutInflater.from(context).inflate(R.layout.view_network_item, view);
                view.dotView = itemRoot.findViewById(R.id.iv_dot);
                view.appIconView = itemRoot.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon);
                view.appNameView = itemRoot.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
                view.trafficSizeView = itemRoot.findViewById(R.id.tv_app_traffic_size);
                int color = CompatUtils.getColor(getContext(), app.textColor);
                Context itemContext = view.getContext();
                // The catch-all row matches its package name ignoring case. It gets a fixed icon
                // and label and keeps the layout's default dot and text colors.
                if (app.packageName.equalsIgnoreCase(OTHERS_PACKAGE_NAME)) {
                    view.appIconView.setImageResource(R.drawable.ic_vector_network_others);
                    view.appNameView.setText(view.getResources().getString(R.string.other));
                } else {
                    // mutate gives this row's dot drawable its own state, so tinting it does not
                    // recolor dots in other rows that share the resource.
                    view.dotView.getDrawable().mutate().setTint(color);
                    // The AppTraffic itself is the load model, and its disk cache key comes from
                    // its package name.
                    Glide.with(view.appIconView.getContext()).load(app).into(view.appIconView);
                    view.appNameView.setTextColor(CompatUtils.getColor(itemContext, R.color.text_main));
                    view.appNameView.setText(app.appName);
                    view.trafficSizeView.setTextColor(CompatUtils.getColor(itemContext, R.color.text_main));
                }
                view.trafficSizeView.setText(DateTimeUtils.formatFileSize(1, traffic));
                appsContainer.addView(view);

                // Add vertical margin between items
                if (i != 0) {
                    // The cast needs appsContainer to be a LinearLayout, whose addView supplies
                    // LinearLayout params. Only rows after the first get 16 dp above them, so
                    // three rows have two gaps.
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.topMargin = DimensionUtils.dpToPx(16);
                    view.setLayoutParams(params);
                }
            }
        }
    }

    public final void selectMobile() {
        mobileSelected = true;
        Context ctx = getContext();
        // The selected tab takes the primary color with white text and a visible angle image,
        // while the other tab goes back to the page background.
        mobileContainer.getBackground().
                setTint(CompatUtils.getColor(ctx, phone.clean.master.battery.antivirus.ora.R.color.colorPrimary));
        mobileTypeText.setTextColor(Color.WHITE);
        mobileSizeText.setTextColor(Color.WHITE);
        mobileAngle.setVisibility(VISIBLE);
        wifiContainer.getBackground().
                setTint(CompatUtils.getColor(ctx, R.color.home_fragment_bg));
        wifiTypeText.setTextColor(CompatUtils.getColor(ctx, R.color.text_light));
        wifiSizeText.setTextColor(CompatUtils.getColor(ctx, R.color.text_sub));
        // INVISIBLE rather than GONE keeps the angle's space, so the tabs do not change size when
        // switching.
        wifiAngle.setVisibility(INVISIBLE);
        showApps(mobileTotal, mobileApps);
    }

    public final void selectWifi() {
        mobileSelected = false;
        Context ctx = getContext();
        wifiContainer.getBackground().
                setTint(CompatUtils.getColor(ctx, phone.clean.master.battery.antivirus.ora.R.color.colorPrimary));
        wifiTypeText.setTextColor(Color.WHITE);
        wifiSizeText.setTextColor(Color.WHITE);
        wifiAngle.setVisibility(VISIBLE);
        mobileContainer.getBackground().
                setTint(CompatUtils.getColor(ctx, R.color.home_fragment_bg));
        mobileTypeText.setTextColor(CompatUtils.getColor(ctx, R.color.text_light));
        mobileSizeText.setTextColor(CompatUtils.getColor(ctx, R.color.text_sub));
        mobileAngle.setVisibility(INVISIBLE);
        // Mirrors selectMobile with the roles swapped, then shows the Wi-Fi total and list.
        showApps(wifiTotal, wifiApps);
    }

    public final AppTraffic createAppTraffic(PackageItem packageItem, boolean isMobile, int index) {
        String packageName;
        // Only the first package name and the first app name are used. When either list is null or
        // empty, an empty string or the unknown label takes its place and an error is logged with
        // sortKey.
        List<String> packageNames = packageItem.packageNames;
        if (packageNames != null && !packageNames.isEmpty()) {
            packageName = packageItem.packageNames.get(0);
        } else {
            packageName = "";
            LOG.error("no available package name for uid: " + packageItem.sortKey, null);
        }
        String appName;
        List<String> labels = packageItem.appNames;
        if (labels != null && !labels.isEmpty()) {
            appName = packageItem.appNames.get(0);
        } else {
            appName = getResources().getString(R.string.unknown);
            LOG.error("no available app name for uid: " + packageItem.sortKey, null);
        }
        long traffic = isMobile ? packageItem.dataBytes : packageItem.cacheBytes;
        int chartColor;
        int textColor;
        // Colors cycle every three positions: index 4 gives 4 % 3 = 1, the second pair. A negative
        // index leaves a negative remainder, which falls to default and gets the third pair.
        switch (index % 3) {
            case 0:
                chartColor = R.color.network_major_apps_chart_color_1;
                textColor = R.color.network_major_apps_txt_color_1;
                break;
            case 1:
                chartColor = R.color.network_major_apps_chart_color_2;
                textColor = R.color.network_major_apps_txt_color_2;
                break;
            case 2: default:
                chartColor = R.color.network_major_apps_chart_color_3;
                textColor = R.color.network_major_apps_txt_color_3;
                break;
        }
        return new AppTraffic(chartColor, packageName, textColor, appName, traffic);
    }

    /**
     * Holds color resource ids rather than resolved colors.
     */
    public static final class AppTraffic implements PackageNameProvider {

        public final String packageName;
        public final String appName;
        public final long traffic;
        public final int chartColor;
        public final int textColor;

        /**
         * The parameter order differs from the field order: chartColor, packageName, textColor,
         * appName, traffic. Swapping the two ints still compiles.
         */
        public AppTraffic(int chartColor, String packageName,
                int textColor, String appName, long traffic) {
            this.packageName = packageName;
            this.appName = appName;
            this.traffic = traffic;
            this.chartColor = chartColor;
            this.textColor = textColor;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) {
            // Only the package name feeds the cache key, so items with the same package share one
            // cached icon whatever their traffic or name, and all items with an empty package name
            // share one key.
            digest.update(packageName.getBytes(StringEncodings.CHARSET));
        }
    }
}
