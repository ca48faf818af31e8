/*
 * Builds the tools tab, which shows four feature grids and one native ad slot. onCreateView binds
 * the views, and onViewCreated fills each grid with keyed tiles that all share one click listener.
 * onStart turns each tile's red dot on or off from shared preferences, using time or first-open
 * flags. onActive creates a native ad presenter only when the ad manager allows the "N_ToolsTab"
 * placement, and otherwise hides the ad area. AdHideCallback collapses the container if the ad
 * fails, and onDestroyView destroys the presenter.
 */
package app.tabs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.interstitial.BasePresenterDialog;
import ads.AdType;
import app.ads.NativeAdFetchCallback;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.MoreFeaturesGridView;

public class MoreFragment extends BasePresenterDialog<mvp.BaseView> {

    /**
     * The threshold is three days in milliseconds, 259,200,000. A feature last entered more than
     * that long ago gets a red dot.
     */
    private static final long RED_DOT_VISIBLE_TIME = 3 * 24 * 60 * 60 * 1000L;

    /**
     * adArea is the outer block that onActive hides when ads are not allowed. adContainer sits
     * inside it and is hidden by AdHideCallback when an ad fails to show.
     */
    public ViewGroup adArea;
    public ViewGroup adContainer;
    public View placeholderView;

    /**
     * Each grid is filled in onViewCreated and updated in onStart through string keys, so a key
     * used in onStart must match one added in onViewCreated.
     */
    public MoreFeaturesGridView cleanGrid;
    public MoreFeaturesGridView generalGrid;
    public MoreFeaturesGridView securityGrid;
    public MoreFeaturesGridView networkGrid;

    /**
     * A null value means there is no live presenter. onActive sets it, and both onDestroyView and
     * AdHideCallback clear it.
     */
    public com.velvotra.core.AdsManager.NativeAdPresenter2 nativeAd;
    /**
     * A single listener instance is created with the fragment and attached to all four grids, so
     * every tile click goes through the same object.
     */
    public final io.bidmachine.media3.exoplayer.trackselection.TaggedCallback featureListener = new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 17);

    @Override
    public final void onActive() {
        // The presenter is created only while it is null, so repeated activations reuse the one in
        // flight. The return skips hiding the area whenever ads are allowed.
        if (com.velvotra.core.AdsManager.getInstance().canShowAd(AdType.Native, "N_ToolsTab")) {
            if (nativeAd == null) {
                nativeAd = com.velvotra.core.AdsManager.getInstance().createNativeAdPresenter(new NativeAdFetchCallback(this));
            }
            return;
        }

        // Hide ad area when native ads are not allowed here
        adArea.setVisibility(View.GONE);
    }

    @Override
    public final void onTabShown() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentTabShown(tabTag);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_more, container, false);

        final View dividerLine = view.findViewById(R.id.v_title_bar_divider);
        final ScrollView rootView = view.findViewById(R.id.v_scroll);
        rootView.setOnScrollChangeListener(new MoreScrollListener(this, dividerLine));

        // Features
        cleanGrid = view.findViewById(R.id.v_grid_cleanable);
        generalGrid = view.findViewById(R.id.v_grid_general);
        securityGrid = view.findViewById(R.id.v_grid_security);
        networkGrid = view.findViewById(R.id.v_grid_network);

        // Ad area
        adArea = view.findViewById(R.id.v_ad_area);
        adContainer = adArea.findViewById(R.id.ll_ad_container);
        placeholderView = adArea.findViewById(R.id.rl_native_ad_placeholder_2);

        return view;
    }

    @Override
    public final void onDestroyView() {
        // The presenter is destroyed and cleared before super.onDestroyView(), so a recreated view
        // starts with no presenter and onActive builds a fresh one.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getContext() is used without a null check, so this relies on the fragment being attached
        // when it starts.
        final Context context = getContext();
        final long cur = System.currentTimeMillis();

        // Cleanable Features
        MoreFeaturesGridView view = cleanGrid;
        SharedPreferences sp = context.getSharedPreferences("photo_compressor", Context.MODE_PRIVATE);
        // A missing key reads as 0, which shows the dot. For example, a last use 4 days ago is
        // 345,600,000 ms, over the threshold, so the dot shows; at 2 days it is hidden.
        final long lastTime1 = sp == null ? 0 : sp.getLong("last_enter_photo_compress_time", 0);
        boolean isNeedShow = cur - lastTime1 > RED_DOT_VISIBLE_TIME;
        view.setRedDotVisible("photo_compress", isNeedShow);
        view = cleanGrid;
        sp = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        final long lastTime2 = sp == null ? 0 : sp.getLong("last_enter_video_compress_time", 0);
        isNeedShow = cur - lastTime2 > RED_DOT_VISIBLE_TIME;
        view.setRedDotVisible("video_compress", isNeedShow);
        view = cleanGrid;
        sp = context.getSharedPreferences("swipe_clean", Context.MODE_PRIVATE);
        final long lastTime3 = sp == null ? 0 : sp.getLong("last_enter_swipe_clean_time", 0);
        isNeedShow = cur - lastTime3 > RED_DOT_VISIBLE_TIME;
        view.setRedDotVisible("swipe_clean", isNeedShow);

        // General Features
        view = generalGrid;
        sp = context.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        // Game assistant uses a first-open flag instead of time, so its dot shows until the flag
        // is stored as true.
        final boolean opened = sp != null && sp.getBoolean("has_opened_game_assistant", false);
        view.setRedDotVisible("game_assistant", !opened);

        // Security Features
        view = securityGrid;
        sp = context.getSharedPreferences("photo_privacy", Context.MODE_PRIVATE);
        final long lastTime4 = sp != null ? sp.getLong("last_enter_photo_privacy_time", 0) : 0;
        isNeedShow = cur - lastTime4 > RED_DOT_VISIBLE_TIME;
        view.setRedDotVisible("photo_privacy", isNeedShow);

        // Network Features
        view = networkGrid;
        sp = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // This reads the same preference file and key as the clean tab, so entering the secure
        // browser clears the dot on both tabs.
        final boolean hasEntered = sp != null && sp.getBoolean("has_entered_secure_browser", false);
        view.setRedDotVisible("secure_browser", !hasEntered);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Items must be added after the views are bound in onCreateView. Each tile gets a key,
        // icon, color and title, and line n holds the nth item of that grid.
        super.onViewCreated(view, savedInstanceState);

        // Cleanable Features
        MoreFeaturesGridView grid = cleanGrid;
        Context context = grid.getContext();
        grid.addFeatureItem(grid.inflater, grid.getLine(0), "similar_photos", R.drawable.ic_vector_feature_similar_photos, R.color.feature_icon_orange, context.getString(R.string.title_similar_photos));
        grid.addFeatureItem(grid.inflater, grid.getLine(1), "big_files", R.drawable.ic_vector_feature_big_files, R.color.feature_icon_green, context.getString(R.string.title_big_files));
        grid.addFeatureItem(grid.inflater, grid.getLine(2), "whatsapp_cleaner", R.drawable.ic_vector_feature_whatsapp_cleaner, R.color.feature_icon_blue, context.getString(R.string.title_whatsapp_cleaner));
        grid.addFeatureItem(grid.inflater, grid.getLine(3), "duplicate_files_cleaner", R.drawable.ic_vector_feature_duplicate_files, R.color.feature_icon_purple, context.getString(R.string.title_duplicate_files_cleaner));
        grid.addFeatureItem(grid.inflater, grid.getLine(4), "empty_folder_cleaner", R.drawable.ic_vector_feature_empty_folder, R.color.feature_icon_orange, context.getString(R.string.title_empty_folder_cleaner));
        grid.addFeatureItem(grid.inflater, grid.getLine(5), "screenshot_clean", R.drawable.ic_vector_feature_screenshots_clean, R.color.feature_icon_green, context.getString(R.string.title_screenshot_clean));
        grid.addFeatureItem(grid.inflater, grid.getLine(6), "photo_compress", R.drawable.ic_vector_feature_photo_compress, R.color.feature_icon_blue, context.getString(R.string.title_photo_compress));
        grid.addFeatureItem(grid.inflater, grid.getLine(7), "video_compress", R.drawable.ic_vector_feature_video_compress, R.color.feature_icon_purple, context.getString(R.string.title_video_compress));
        grid.addFeatureItem(grid.inflater, grid.getLine(8), "swipe_clean", R.drawable.ic_vector_feature_swipe_clean, R.color.feature_icon_orange, context.getString(R.string.title_swipe_clean));
        // The shared listener is attached after each grid's items are added. Clicks are told apart
        // by the tile key, not by grid.
        grid.setFeatureItemListener(featureListener);

        // General Features
        grid = generalGrid;
        context = grid.getContext();
        grid.addFeatureItem(grid.inflater, grid.getLine(0), "game_assistant", R.drawable.ic_vector_feature_game_assistant, R.color.feature_icon_blue, context.getString(R.string.title_game_boost));
        grid.addFeatureItem(grid.inflater, grid.getLine(1), "app_manager", R.drawable.ic_vector_feature_app_manager, R.color.feature_icon_orange, context.getString(R.string.title_app_manager));
        grid.addFeatureItem(grid.inflater, grid.getLine(2), "notification_cleaner", R.drawable.ic_vector_feature_notification_cleaner, R.color.feature_icon_green, context.getString(R.string.title_notification_clean));
        grid.addFeatureItem(grid.inflater, grid.getLine(3), "app_diary", R.drawable.ic_vector_feature_app_diary, R.color.feature_icon_purple, context.getString(R.string.title_app_diary));
        grid.addFeatureItem(grid.inflater, grid.getLine(4), "device_status", R.drawable.ic_vector_feature_device_status, R.color.feature_icon_blue, context.getString(R.string.title_device_info));
        grid.addFeatureItem(grid.inflater, grid.getLine(5), "recent_apps", R.drawable.ic_vector_feature_recent_apps, R.color.feature_icon_purple, context.getString(R.string.title_recent_apps));
        grid.setFeatureItemListener(featureListener);

        // Security Features
        grid = securityGrid;
        context = grid.getContext();
        grid.addFeatureItem(grid.inflater, grid.getLine(0), "app_lock", R.drawable.ic_vector_feature_app_lock, R.color.feature_icon_blue, context.getString(R.string.title_app_lock));
        grid.addFeatureItem(grid.inflater, grid.getLine(1), "photo_privacy", R.drawable.ic_vector_feature_photo_privacy, R.color.feature_icon_green, context.getString(R.string.title_photo_privacy));
        grid.addFeatureItem(grid.inflater, grid.getLine(2), "permission_manager", R.drawable.ic_vector_feature_permission_manager, R.color.feature_icon_orange, context.getString(R.string.title_permission_manager));
        grid.setFeatureItemListener(featureListener);

        // Network Features
        grid = networkGrid;
        context = grid.getContext();
        grid.addFeatureItem(grid.inflater, grid.getLine(0), "wifi_security", R.drawable.ic_vector_feature_wifi_security, R.color.feature_icon_purple, context.getString(R.string.title_wifi_security));
        grid.addFeatureItem(grid.inflater, grid.getLine(1), "network_speed_test", R.drawable.ic_vector_feature_speed_test, R.color.feature_icon_orange, context.getString(R.string.title_network_speed_test));
        grid.addFeatureItem(grid.inflater, grid.getLine(2), "secure_browser", R.drawable.ic_vector_feature_secure_browser, R.color.feature_icon_blue, context.getString(R.string.title_secure_browser));
        grid.setFeatureItemListener(featureListener);
    }

    /**
     * MoreScrollListener reads this value into a local variable at the start of every scroll
     * event.
     */
    public static final int DEFAULT_FLAG = 0;
}
