/*
 * Builds the six-slot home feature grid once, in the constructor, and rotates inactive features
 * out for alternates between launches. The constructor reads the saved feature list and
 * replacement settings from the "main" preferences, runs the replacement inside the labelled block
 * to get newFeatures, saves that list, then merges it with the fixed features by slot index. Each
 * feature id is mapped to an icon and a title, inflated into one of two rows of three, tagged with
 * a FeatureTag and stored in featureViews by name. Clicks go through a shared listener that locks
 * further clicks and posts a delayed action for the tapped view.
 */
package phone.master.ui.view;

import ui.touch.DispatchTouchListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.analytics.Logger2;

import compat.CompatUtils;

import app.feature.DynamicHomeFeaturesHelper;

import featurestats.FeatureUsageRecorder;

import logutils.LogUtils;

import app.remoteconfig.RemoteConfig;

import app.foreground.StringUtils;

import analytics.AnalyticsTracker;

import app.utils.ListUtils;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

public class CleanFeaturesGridView extends LinearLayout {
    /**
     * The four replaceable features used when nothing is saved; their count matches the four slots
     * not taken by FIXED_FEATURES.
     */
    public static final String[] DEFAULT_FEATURES = {
            "similar_photos",   // 相似照片
            "big_files",        // 大文件
            "recent_apps",      // 最近使用应用
            "screenshot_clean", // 截图清理
    };
    /**
     * Maps a grid slot index (0 to 5) to a feature that always sits there and is never replaced or
     * offered as an alternate.
     */
    public static final HashMap<Integer, String> FIXED_FEATURES =
        new HashMap<Integer, String>() {{
            put(2, "antivirus");
            put(4, "secure_browser");
        }};
    /**
     * Fallback alternate pool, in the order alternates are taken when no saved pool exists or it
     * is empty.
     */
    public static final List<String> ALTERNATE_FEATURES = Arrays.asList(
            "video_compress",   // 视频压缩
            "photo_compress",   // 照片压缩
            "app_manager",      // app管理器
            "app_lock",         // app 锁
            "swipe_clean"       // 滑动清理
    );

    /**
     * Set by the click listener before it posts its delayed action; while true, every further
     * click is ignored.
     */
    public boolean clickLocked = false;
    /**
     * Keyed by feature name, so the red dot and badge of a given feature can be found again from
     * its view tag.
     */
    public final HashMap<String, View> featureViews = new HashMap<>(6);
    public FeatureListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public CleanFeaturesGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.view_home_features, this);
        LinearLayout line1 = contentView.findViewById(R.id.line1);
        LinearLayout line2 = contentView.findViewById(R.id.line2);

        // 读取手动配置的现有自定义Feature
        String[] defaultFeatures = DEFAULT_FEATURES;
        Logger2 log = DynamicHomeFeaturesHelper.log;
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Lists are stored as feature ids joined with "-"; the ids use underscores, so splitting
        // on "-" gets them back whole.
        String savedFeatures = prefs == null ? null : prefs.getString("replaceable_home_features", null);
        List<String> features;
        if (TextUtils.isEmpty(savedFeatures)) {
            features = Arrays.asList(defaultFeatures);
        } else {
            features = Arrays.asList(savedFeatures.split("-"));
            log.debug("current features: " + features);
        }

        // 判断是否需要开始进行feature替换, 调试开关打开时使用本地配置的启动间隔
        int replaceLaunchInterval;
        if (prefs == null || !prefs.getBoolean("home_feature_debug_replace_interval_enabled", false)) {
            // Number of launches a feature must stay unused before it can be replaced, with 10 as
            // the default; a debug preference can override it.
            replaceLaunchInterval = (int) RemoteConfig.getInstance().getLong(10L, "app", "HomeFeaturesReplaceLaunchInterval");
        } else {
            replaceLaunchInterval = prefs.getInt("home_feature_debug_replace_interval", 10);
        }

        // 固定的Feature不参与替换
        HashMap<Integer, String> fixedFeatures = FIXED_FEATURES;
        // 把不活跃的feature替换成备选feature, 得到新的feature列表
        List<String> newFeatures;
        replace:
        {
            // A zero or negative interval turns replacement off and clears the enabled flag, so
            // turning it back on later runs the first-enable path again.
            if (replaceLaunchInterval <= 0) {
                LogUtils.logWithValue("don't replace feature with launch interval ", replaceLaunchInterval, log);
                if (prefs != null) {
                    prefs.edit().putBoolean("dynamic_home_features_enabled", false).apply();
                }
                newFeatures = features;
                break replace;
            }

            LogUtils.logWithValue("replaceLaunchInterval is ", replaceLaunchInterval, log);
            // The stored launch count plus one, taken as the number of the current launch; this
            // code reads the count but does not write it.
            int launchTimes = (prefs == null ? 0 : prefs.getInt("launch_times", 0)) + 1;
            boolean dynamicEnabled = prefs != null && prefs.getBoolean("dynamic_home_features_enabled", false);
            // First run with replacement enabled: every current and fixed feature is recorded as
            // added at this launch, and the last replace time is set to now. With a positive time
            // interval the time check below then stops any replacement on this same launch.
            if (!dynamicEnabled) {
                // 第一次开启时, 记录当前所有feature被添加到首页的启动次数
                if (prefs != null) {
                    prefs.edit().putBoolean("dynamic_home_features_enabled", true).apply();
                }
                for (String feature : features) {
                    FeatureUsageRecorder.recordAddedToHome(context, launchTimes, feature);
                }
                for (String feature : fixedFeatures.values()) {
                    FeatureUsageRecorder.recordAddedToHome(context, launchTimes, feature);
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (prefs != null) {
                    prefs.edit().putLong("home_features_last_replace_time", currentTimeMillis).apply();
                }
            }

            long replaceTimeInterval;
            if (prefs == null || !prefs.getBoolean("home_feature_debug_replace_time_interval_enabled", false)) {
                // Minimum time between replacements, 86400000 ms (24 hours) by default; a debug
                // preference can override it.
                replaceTimeInterval = RemoteConfig.getInstance().getLong(86400000L, "app", "HomeFeaturesReplaceTimeInterval");
            } else {
                replaceTimeInterval = prefs.getLong("home_feature_debug_replace_time_interval", 86400000L);
            }
            if (replaceTimeInterval <= 0L) {
                log.debug("invalid replace time interval, no replace restriction");
            } else {
                long lastReplaceTime = prefs != null ? prefs.getLong("home_features_last_replace_time", 0L) : 0L;
                // Example: with the 24 hour default, a replacement 5 hours ago gives a gap of
                // 18000000 ms, which is below the interval, so the current list is kept unchanged.
                if (System.currentTimeMillis() - lastReplaceTime < replaceTimeInterval) {
                    log.debug("replacement has taken place recently, do NOT replace any feature");
                    newFeatures = features;
                    break replace;
                }
            }

            // 可用的备选feature: 不在当前列表里, 也不是固定的feature
            String savedAlternates = prefs == null ? null : prefs.getString("alternate_home_features", null);
            List<String> alternates;
            if (TextUtils.isEmpty(savedAlternates)) {
                alternates = null;
            } else {
                alternates = Arrays.asList(savedAlternates.split("-"));
            }
            // An empty or missing saved pool falls back to ALTERNATE_FEATURES, so the pool is
            // refilled whenever it has run dry.
            if (alternates == null || alternates.isEmpty()) {
                alternates = ALTERNATE_FEATURES;
            }
            List<String> availableAlternates = new ArrayList<>();
            if (ListUtils.isNotEmpty(alternates)) {
                for (String alternate : alternates) {
                    // Alternates already shown or pinned to a fixed slot are skipped, so the same
                    // feature never appears twice in the grid.
                    if (!features.contains(alternate) && !fixedFeatures.containsValue(alternate)) {
                        availableAlternates.add(alternate);
                    }
                }
            }
            log.debug("alternateFeatures: " + availableAlternates);
            if (availableAlternates.isEmpty()) {
                log.warn("no available alternate feature", null);
                newFeatures = features;
                break replace;
            }

            // Walks the current list in order, so a replacement takes the exact slot of the
            // feature it replaces.
            newFeatures = new ArrayList<>();
            List<String> replacedFeatures = new ArrayList<>();
            for (String feature : features) {
                int addTime = prefs == null ? 0
                        : prefs.getInt(StringUtils.concat("last_add_to_home_time", feature), 0);
                int enterTime = prefs == null ? 0
                        : prefs.getInt(StringUtils.concat("last_enter_from_home_time", feature), 0);
                // Both gaps must reach their limits. Example: interval 10, launch 25, added at
                // launch 12 (gap 13) and last entered at launch 14 (gap 11 < 12) keeps the
                // feature; last entered at 13 (gap 12) replaces it.
                if (launchTimes - addTime >= replaceLaunchInterval
                        && launchTimes - enterTime >= replaceLaunchInterval + 2) {
                    log.warn("feature inactive: " + feature, null);
                    if (availableAlternates.isEmpty()) {
                        log.warn("no alternate feature to replace with", null);
                        newFeatures.add(feature);
                    } else {
                        // Alternates are used from the front of the pool, one per inactive
                        // feature, until the pool runs out.
                        String alternate = availableAlternates.get(0);
                        availableAlternates.remove(0);
                        newFeatures.add(alternate);
                        FeatureUsageRecorder.recordAddedToHome(context, launchTimes, alternate);
                        replacedFeatures.add(feature);
                    }
                } else {
                    log.debug("feature still active: " + feature);
                    newFeatures.add(feature);
                }
            }
            // 被替换下来的feature放回备选列表
            availableAlternates.addAll(replacedFeatures);
            String alternatesData = TextUtils.join("-", availableAlternates);
            if (prefs != null) {
                prefs.edit().putString("alternate_home_features", alternatesData).apply();
            }
            log.debug("new feature list: " + newFeatures);
            log.debug("new alternate features: " + availableAlternates);
            if (!replacedFeatures.isEmpty()) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                int count = replacedFeatures.size();
                HashMap<String, Object> params = new HashMap<>();
                params.put("count", count);
                // The event is sent only when at least one feature was actually swapped, with the
                // number swapped as its count.
                tracker.sendEvent("OTH_HomeFeaturesReplaced", params);
                long currentTimeMillis = System.currentTimeMillis();
                if (prefs != null) {
                    // The replace time is updated only when something was swapped, so a launch
                    // with no inactive features does not restart the time interval.
                    prefs.edit().putLong("home_features_last_replace_time", currentTimeMillis).apply();
                }
            }
        }

        // 生成特征列表, 把手动填入的features放入, 并合并固定的feature
        List<String> distinctFeatures = new ArrayList<>();
        // Read position in newFeatures; it advances only on slots without a fixed feature.
        int realCustomizeIndex = 0;
        // Example with the defaults: slots 0 to 5 become similar_photos, big_files, antivirus,
        // recent_apps, secure_browser, screenshot_clean. newFeatures needs at least four entries
        // or the loop throws; entries past the fourth are saved but not shown.
        for (int i = 0; i < 6; i ++) {
            // 内部那些是固定的, 就直接添加上去就好了
            if (fixedFeatures.containsKey(i)) {
                distinctFeatures.add(fixedFeatures.get(i));
            }
            // 不是固定的就从缓存获取出来
            else {
                if (realCustomizeIndex < newFeatures.size()) {
                    distinctFeatures.add(newFeatures.get(realCustomizeIndex));
                    realCustomizeIndex++;
                } else {
                    throw new IndexOutOfBoundsException("Index " + realCustomizeIndex + " out of feature list bound: " + newFeatures.size());
                }
            }

        }

        // 数据化
        String saveData = TextUtils.join("-", newFeatures);
        // 添加之前, 先把数据固定到硬盘
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sp == null) {
            editor = null;
        } else {
            editor = sp.edit();
        }
        if (editor != null) {
            editor.putString("replaceable_home_features", saveData);
            editor.apply();
        }


        // 创建一个内存数据, 记录每个feature的名称, 图标id, 状态
        List<DynamicHomeFeaturesHelper.FeatureInfo> featureInfos = new ArrayList<>();
        for (String feature : distinctFeatures) {
            // 产生图标id
            int iconResId;
            // Any id in the grid, including ones read back from preferences, must appear in both
            // switches; an unknown id throws and the view is not built.
            switch (feature) {
                case "similar_photos":
                    iconResId = R.drawable.ic_vector_feature_similar_photos;
                    break;
                case "duplicate_files_cleaner":
                    iconResId = R.drawable.ic_vector_feature_duplicate_files;
                    break;
                case "big_files":
                    iconResId = R.drawable.ic_vector_feature_big_files;
                    break;
                case "empty_folder_cleaner":
                    iconResId = R.drawable.ic_vector_feature_empty_folder;
                    break;
                case "notification_cleaner":
                    iconResId = R.drawable.ic_vector_feature_notification_cleaner;
                    break;
                case "junk_clean":
                    iconResId = R.drawable.ic_vector_feature_junk_clean;
                    break;
                case "game_assistant":
                    iconResId = R.drawable.ic_vector_feature_game_assistant;
                    break;
                case "battery_info":
                    iconResId = R.drawable.ic_vector_feature_battery_info;
                    break;
                case "whatsapp_cleaner":
                    iconResId = R.drawable.ic_vector_feature_whatsapp_cleaner;
                    break;
                case "app_diary":
                    iconResId = R.drawable.ic_vector_feature_app_diary;
                    break;
                case "device_status":
                    iconResId = R.drawable.ic_vector_feature_device_status;
                    break;
                case "antivirus":
                    iconResId = R.drawable.ic_vector_feature_antivirus;
                    break;
                case "recent_apps":
                    iconResId = R.drawable.ic_vector_feature_recent_apps;
                    break;
                case "secure_browser":
                    iconResId = R.drawable.ic_vector_feature_secure_browser;
                    break;
                case "network_speed_test":
                    iconResId = R.drawable.ic_vector_feature_speed_test;
                    break;
                case "wifi_security":
                    iconResId = R.drawable.ic_vector_feature_wifi_security;
                    break;
                case "app_manager":
                    iconResId = R.drawable.ic_vector_feature_app_manager;
                    break;
                case "video_compress":
                    iconResId = R.drawable.ic_vector_feature_video_compress;
                    break;
                case "photo_compress":
                    iconResId = R.drawable.ic_vector_feature_photo_compress;
                    break;
                case "app_lock":
                    iconResId = R.drawable.ic_vector_feature_app_lock;
                    break;
                case "screenshot_clean":
                    iconResId = R.drawable.ic_vector_feature_screenshots_clean;
                    break;
                case "swipe_clean":
                    iconResId = R.drawable.ic_vector_feature_swipe_clean;
                    break;
                case "network_traffic":
                    iconResId = R.drawable.ic_vector_feature_network_traffic;
                    break;
                case "permission_manager":
                    iconResId = R.drawable.ic_vector_feature_permission_manager;
                    break;
                default:
                    throw new IllegalArgumentException("unknown feature id: " + feature);
            }
            // 产生字符串res
            int orderResId;
            switch (feature) {
                case "similar_photos":
                    orderResId = R.string.title_similar_photos;
                    break;
                case "duplicate_files_cleaner":
                    orderResId = R.string.title_duplicate_files_cleaner;
                    break;
                case "big_files":
                    orderResId = R.string.title_big_files;
                    break;
                case "empty_folder_cleaner":
                    orderResId = R.string.title_empty_folder_cleaner;
                    break;
                case "notification_cleaner":
                    orderResId = R.string.title_notification_clean;
                    break;
                case "junk_clean":
                    orderResId = R.string.title_cache_remove;
                    break;
                case "game_assistant":
                    orderResId = R.string.title_game_boost;
                    break;
                case "battery_info":
                    orderResId = R.string.title_battery_info;
                    break;
                case "whatsapp_cleaner":
                    orderResId = R.string.title_whatsapp_cleaner;
                    break;
                case "app_diary":
                    orderResId = R.string.title_app_diary;
                    break;
                case "device_status":
                    orderResId = R.string.title_device_info;
                    break;
                case "antivirus":
                    orderResId = R.string.title_antivirus;
                    break;
                case "recent_apps":
                    orderResId = R.string.title_recent_apps;
                    break;
                case "secure_browser":
                    orderResId = R.string.title_secure_browser;
                    break;
                case "network_speed_test":
                    orderResId = R.string.title_network_speed_test;
                    break;
                case "wifi_security":
                    orderResId = R.string.title_wifi_security;
                    break;
                case "app_manager":
                    orderResId = R.string.title_app_manager;
                    break;
                case "video_compress":
                    orderResId = R.string.title_video_compress;
                    break;
                case "photo_compress":
                    orderResId = R.string.title_photo_compress;
                    break;
                case "app_lock":
                    orderResId = R.string.title_app_lock;
                    break;
                case "screenshot_clean":
                    orderResId = R.string.title_screenshot_clean;
                    break;
                case "swipe_clean":
                    orderResId = R.string.title_swipe_clean;
                    break;
                case "network_traffic":
                    orderResId = R.string.title_network_traffic;
                    break;
                case "permission_manager":
                    orderResId = R.string.title_permission_manager;
                    break;
                default:
                    throw new IllegalArgumentException("unknown feature id: " + feature);
            }

            // 不在原有列表里的feature是新替换进来的
            boolean isNew = !features.contains(feature) && !fixedFeatures.containsValue(feature);
            featureInfos.add(new DynamicHomeFeaturesHelper.FeatureInfo(iconResId, orderResId, feature, isNew));
        }

        // 构成feature
        for (int i = 0, count = featureInfos.size(); i < count; i++) {
            final DynamicHomeFeaturesHelper.FeatureInfo info = featureInfos.get(i);
            // Items 0 to 2 go into line1 and items 3 to 5 into line2.
            final ViewGroup lineView = i / 3 == 0 ? line1 : line2;
            final String featureName = info.name;
            final boolean firstItemInLine = i % 3 == 0;

            // 创建feature item布局, 并填充
            View view = layoutInflater.inflate(R.layout.view_clean_feature_item, lineView, false);
            // Only the second and third items in a row get the 8 dp start margin, so rows begin
            // flush with their edge.
            if (!firstItemInLine) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                layoutParams.setMarginStart(DimensionUtils.dpToPx(8));
            }
            final ImageView ivIcon = view.findViewById(R.id.iv_icon);
            final TextView tvTitle = view.findViewById(R.id.tv_feature_name);
            final View redDot = view.findViewById(R.id.v_red_dot);
            final View networkUsage = view.findViewById(R.id.rl_network_usage);
            final TextView networkUsageStr = view.findViewById(R.id.tv_network_usage);
            final ImageView networkUsageIcon = view.findViewById(R.id.iv_network_usage);
            ivIcon.setImageResource(info.id);
            // Red dots start hidden; they are turned on below only for features newly swapped in.
            redDot.setVisibility(GONE);
            // The network traffic item shows the usage badge as it is; the battery item reuses the
            // same badge with a charging icon and its own background.
            if ("network_traffic".equals(featureName)) {
                networkUsage.setVisibility(VISIBLE);
            } else if ("battery_info".equals(featureName)) {
                networkUsageIcon.setImageDrawable(CompatUtils.getDrawable(getContext(), R.drawable.ic_vector_battery_charging_small));
                networkUsage.setBackground(CompatUtils.getDrawable(getContext(), R.drawable.bg_home_battery_info));
                networkUsage.setVisibility(VISIBLE);

            } else {
                networkUsage.setVisibility(GONE);
            }
            tvTitle.setText(this.getContext().getString(info.order));
            // 添加进feature item布局
            lineView.addView(view);

            // 设置点击反馈
            view.setOnTouchListener(this.touchListener);
            view.setOnClickListener(this.clickListener);
            // 给feature item设置一个tag, 方便我们去操作这坨东西
            final FeatureTag tag = new FeatureTag();
            tag.name = featureName;
            tag.redDot = redDot;
            tag.networkUsage = networkUsage;
            // The tag holds the feature name and the views that later code may show or hide for
            // this item.
            view.setTag(tag);
            featureViews.put(featureName, view);

            // 为新替换进来的feature显示红点
            if (info.isNew &&
                    !featureName.equalsIgnoreCase("network_traffic") &&
                    !featureName.equalsIgnoreCase("battery_info")) {
                final View fv = (View) this.featureViews.get(featureName);
                if (null != fv) {
                    ((FeatureTag) fv.getTag()).redDot.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setListener(FeatureListener listener) {
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so both listeners are already set when
     * the constructor assigns them to the items.
     */
    public final DispatchTouchListener touchListener = new DispatchTouchListener(this, 3);
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Ignores the click while a previous click is still being handled, so rapid taps post
            // only one delayed action.
            if (CleanFeaturesGridView.this.clickLocked) {
                return;
            }

            CleanFeaturesGridView.this.clickLocked = true;

            // The delay comes from a resource integer, so it can be tuned without changing this
            // code.
            int duration = view.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger);

            view.postDelayed(new e_2(17, this, view), (long)duration);
        }
    };

    public interface FeatureListener {

    }

    /**
     * Attached to each feature item as its view tag, linking the view back to its feature name,
     * red dot and badge.
     */
    public static final class FeatureTag {
        public String name;
        public View redDot;
        public View networkUsage;
    }

}
