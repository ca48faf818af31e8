/*
 * Builds the recommendation cards shown on a task-result screen. populateCards collects
 * StyleConfig candidates, each gated by the result type, feature state or how long ago a feature
 * was last used according to its preferences. It then picks up to four, gives each a background
 * colour and may put a native ad card first. Finally it replaces all child views with
 * TaskResultAdCard or TaskResultMessageCard views. Those views are kept in cards so that
 * recycleCards can later call destroyCard on each of them.
 */
package ora.lib.common.taskresult.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import toolbar.ToolbarServiceChecker;

import com.velvotra.core.AdsManager;

import app.telsara.TelsaRaManager;
import app.telsara.TelsaRaSettings;

import app.toolbar.ToolbarManager;

import java.util.ArrayList;
import java.util.Locale;

import app.taskresult.AppManagerNotificationAction;
import app.taskresult.MireRiaAlvaVelAction;
import app.taskresult.NetworkBatteryRecentLauncher;
import app.taskresult.NotificationWifiToolbarClickAction;
import app.taskresult.GarveVelVideoCompressAction;
import app.taskresult.RecommendedFeatureHelper;
import app.taskresult.SecureBrowserJalriViaAction;
import app.taskresult.SwipeCleanSpeedTestAction;
import app.taskresult.WidgetAddConsumer;

import app.style.NamedStyle;
import app.style.Style;
import app.style.StyleConfig;

import app.taskresult2.TaskResultAdCard;
import app.taskresult2.TaskResultCard;
import app.taskresult2.TaskResultMessageCard;

import ads.AdType;

import phone.clean.master.battery.antivirus.ora.R;

import app.support.FeatureSwitches;

import compat.CompatUtils;

import app.foreground.DimensionUtils;
import app.foreground.FileStats;
import app.foreground.StringUtils;

public class TaskResultView extends LinearLayout {
    /**
     * Holds the card views created by the latest populateCards call, in display order. It stays
     * null until the first populate, and recycleCards relies on that null check.
     */
    public ArrayList cards;

    public TaskResultView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Destroys each card from the latest populate but neither clears the list nor removes the
     * views. populateCards itself never calls destroyCard on the old cards, so this is the only
     * place they are released.
     */
    public final void recycleCards() {
        ArrayList arrayList = this.cards;
        if (arrayList != null) {
            for (Object card : arrayList) {
                ((TaskResultCard) card).destroyCard();
            }
        }
    }

    /**
     * type identifies which result screen is showing and suppresses the card for the feature that
     * just ran (for example 1, 7, 12, 14, 15). A type of 100 skips the ad card and routes every
     * chosen style through WidgetAddConsumer. fromTag becomes the ad scene.
     */
    public final void populateCards(int type, String fromTag) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Building views for an activity that is finishing or already destroyed would add cards to
        // a window that is going away, so the method bails out.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Context viewContext = getContext();
        RecommendedFeatureHelper recommendedFeatureHelper = new RecommendedFeatureHelper(viewContext, type, fromTag);
        ArrayList arrayList = new ArrayList();
        // This card is skipped for type 4 and whenever the notification cleaner is already
        // enabled. Its level of 1 is the only level-1 value set in this method.
        if (type != 4 && !TelsaRaSettings.isEnabled(TelsaRaManager.getInstance(viewContext).appContext)) {
            StyleConfig styleConfig = new StyleConfig();
            // The StyleConfig fields take the roles shown here: gravity gets the icon drawable,
            // title and subtitle the texts, and iconName the button label. The same action object
            // goes into both icon and drawable.
            styleConfig.gravity = R.drawable.ic_vector_task_result_card_icon_notification_clean;
            styleConfig.title = viewContext.getString(R.string.title_notification_clean);
            styleConfig.subtitle = viewContext.getString(R.string.enable_notification_cleaner_desc);
            styleConfig.iconName = viewContext.getString(R.string.enable);
            NotificationWifiToolbarClickAction notificationWifiToolbarClickAction = new NotificationWifiToolbarClickAction(recommendedFeatureHelper, 0);
            styleConfig.icon = notificationWifiToolbarClickAction;
            styleConfig.drawable = notificationWifiToolbarClickAction;
            styleConfig.level = 1;
            arrayList.add(styleConfig);
        }
        if (type != 1) {
            StyleConfig styleConfig2 = new StyleConfig();
            styleConfig2.gravity = R.drawable.ic_vector_task_result_card_icon_mireria;
            styleConfig2.title = viewContext.getString(R.string.storage_space);
            FileStats.StorageUsage storageUsage = FileStats.getStorageUsage(Environment.getExternalStorageDirectory().getAbsolutePath());
            long totalSize = storageUsage.total;
            long usedSize = totalSize - storageUsage.free;
            String formatSize = StringUtils.formatSize(1, usedSize);
            String formatSize2 = StringUtils.formatSize(1, totalSize);
            // textSize receives the used-space percentage, with a total of zero giving 0 instead
            // of dividing by zero. For example, 48 GB used of 64 GB gives 4800/64 = 75.
            styleConfig2.textSize = totalSize == 0 ? 0 : (int) ((usedSize * 100) / totalSize);
            // paddingStart gets the bar colour: orange at 85% used or more, the primary colour
            // below that, so 75% stays primary. paddingEnd gets the track colour.
            styleConfig2.paddingStart = CompatUtils.getColor(viewContext,
                    styleConfig2.textSize >= 85 ? R.color.progress_foreground_orange : phone.clean.master.battery.antivirus.ora.R.color.colorPrimary);
            styleConfig2.paddingEnd = CompatUtils.getColor(viewContext, R.color.progress_background);
            styleConfig2.bold = true;
            styleConfig2.subtitle = String.format(Locale.US, "%s / %s", new Object[]{formatSize, formatSize2});
            styleConfig2.iconName = viewContext.getString(R.string.clean);
            MireRiaAlvaVelAction mireRiaAlvaVelAction = new MireRiaAlvaVelAction(recommendedFeatureHelper, 0);
            styleConfig2.icon = mireRiaAlvaVelAction;
            styleConfig2.drawable = mireRiaAlvaVelAction;
            styleConfig2.level = 2;
            arrayList.add(styleConfig2);
        }
        if (!ToolbarServiceChecker.isEnabled(ToolbarManager.getInstance(viewContext).appContext)) {
            StyleConfig styleConfig3 = new StyleConfig();
            styleConfig3.gravity = R.drawable.ic_vector_task_result_card_icon_notification_toolbar;
            styleConfig3.title = viewContext.getString(R.string.title_toolbar);
            styleConfig3.subtitle = viewContext.getString(R.string.enable_toolbar_desc);
            styleConfig3.iconName = viewContext.getString(R.string.enable);
            NotificationWifiToolbarClickAction notificationWifiToolbarClickAction2 = new NotificationWifiToolbarClickAction(recommendedFeatureHelper, 1);
            styleConfig3.icon = notificationWifiToolbarClickAction2;
            styleConfig3.drawable = notificationWifiToolbarClickAction2;
            styleConfig3.level = 2;
            arrayList.add(styleConfig3);
        }
        // The single timestamp taken here is compared against every stored "last used" time below,
        // so all the checks share one reference moment.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = viewContext.getSharedPreferences("secure_browser", 0);
        long lastSecureBrowserTime = 0;
        if (sharedPreferences != null) {
            lastSecureBrowserTime = sharedPreferences.getLong("last_entered_secure_browser_time", 0);
        }
        // 172800000 ms is 2 days, so the card appears when the secure browser was last entered
        // more than two days ago. The default of 0 means a user who never entered it always
        // qualifies.
        if (currentTimeMillis - lastSecureBrowserTime > 172800000) {
            StyleConfig styleConfig4 = new StyleConfig();
            styleConfig4.gravity = R.drawable.ic_vector_task_result_card_icon_secure_browser;
            styleConfig4.title = viewContext.getString(R.string.title_secure_browser);
            styleConfig4.subtitle = viewContext.getString(R.string.try_secure_browser_desc);
            styleConfig4.iconName = viewContext.getString(R.string.th_try);
            SecureBrowserJalriViaAction secureBrowserJalriViaAction = new SecureBrowserJalriViaAction(recommendedFeatureHelper, 0);
            styleConfig4.icon = secureBrowserJalriViaAction;
            styleConfig4.drawable = secureBrowserJalriViaAction;
            styleConfig4.level = 2;
            arrayList.add(styleConfig4);
        }
        // The app-manager card has no condition and is added on every call.
        StyleConfig styleConfig5 = new StyleConfig();
        styleConfig5.gravity = R.drawable.ic_vector_task_result_card_icon_appmanager;
        styleConfig5.title = viewContext.getString(R.string.title_app_manager);
        styleConfig5.subtitle = viewContext.getString(R.string.check_app_memory_desc);
        styleConfig5.iconName = viewContext.getString(R.string.check);
        AppManagerNotificationAction appManagerNotificationAction = new AppManagerNotificationAction(recommendedFeatureHelper, 0);
        styleConfig5.icon = appManagerNotificationAction;
        styleConfig5.drawable = appManagerNotificationAction;
        styleConfig5.level = 2;
        arrayList.add(styleConfig5);
        // The permission card needs an Activity context and is added only while feature switch 5
        // reports false.
        if (viewContext instanceof Activity && !FeatureSwitches.isFeature5Enabled(viewContext)) {
            StyleConfig styleConfig6 = new StyleConfig();
            styleConfig6.gravity = R.drawable.ic_vector_task_result_card_icon_notification_permission;
            styleConfig6.title = viewContext.getString(R.string.notification_permission);
            styleConfig6.subtitle = viewContext.getString(R.string.enable_notification_permission_desc);
            styleConfig6.iconName = viewContext.getString(R.string.enable);
            AppManagerNotificationAction appManagerNotificationAction2 = new AppManagerNotificationAction(recommendedFeatureHelper, 1);
            styleConfig6.icon = appManagerNotificationAction2;
            styleConfig6.drawable = appManagerNotificationAction2;
            styleConfig6.level = 2;
            arrayList.add(styleConfig6);
        }
        SharedPreferences sharedPreferences2 = viewContext.getSharedPreferences("wifi_security", 0);
        // The -1 default for "never scanned" makes the difference larger than the 7-day limit
        // (604800000 ms), so a fresh install always qualifies unless type is 12.
        long lastWifiScanTime = sharedPreferences2 != null ? sharedPreferences2.getLong("current_wifi_last_scan_time", -1) : -1;
        if (type != 12 && currentTimeMillis - lastWifiScanTime > 604800000) {
            StyleConfig styleConfig7 = new StyleConfig();
            styleConfig7.gravity = R.drawable.ic_vector_task_result_wifi_security;
            styleConfig7.title = viewContext.getString(R.string.title_wifi_security);
            styleConfig7.subtitle = viewContext.getString(R.string.card_desc_wifi_security_scan);
            styleConfig7.iconName = viewContext.getString(R.string.scan);
            NotificationWifiToolbarClickAction notificationWifiToolbarClickAction3 = new NotificationWifiToolbarClickAction(recommendedFeatureHelper, 2);
            styleConfig7.icon = notificationWifiToolbarClickAction3;
            styleConfig7.drawable = notificationWifiToolbarClickAction3;
            styleConfig7.level = 2;
            arrayList.add(styleConfig7);
        }
        if (type != 7) {
            StyleConfig styleConfig8 = new StyleConfig();
            styleConfig8.gravity = R.drawable.ic_vector_task_result_card_icon_similar_photos;
            styleConfig8.title = viewContext.getString(R.string.title_similar_photos);
            styleConfig8.subtitle = viewContext.getString(R.string.card_message_check_similar_photos);
            styleConfig8.iconName = viewContext.getString(R.string.check);
            MireRiaAlvaVelAction mireRiaAlvaVelAction2 = new MireRiaAlvaVelAction(recommendedFeatureHelper, 1);
            styleConfig8.icon = mireRiaAlvaVelAction2;
            styleConfig8.drawable = mireRiaAlvaVelAction2;
            styleConfig8.level = 2;
            arrayList.add(styleConfig8);
        }
        SharedPreferences sharedPreferences3 = viewContext.getSharedPreferences("swipe_clean", 0);
        long lastSwipeCleanTime = sharedPreferences3 == null ? 0 : sharedPreferences3.getLong("last_enter_swipe_clean_time", 0);
        // The card qualifies when type is not 14 and swipe clean was never entered (stored time 0
        // or less), or when the last entry is more than seven days old. The seven-day branch does
        // not check type.
        if ((type != 14 && lastSwipeCleanTime <= 0) || currentTimeMillis - lastSwipeCleanTime > 604800000) {
            StyleConfig styleConfig9 = new StyleConfig();
            styleConfig9.gravity = R.drawable.ic_vector_task_result_swipe_clean;
            styleConfig9.title = viewContext.getString(R.string.title_swipe_clean);
            styleConfig9.subtitle = viewContext.getString(R.string.desc_swipe_clean);
            styleConfig9.iconName = viewContext.getString(R.string.th_try);
            SwipeCleanSpeedTestAction swipeCleanSpeedTestAction = new SwipeCleanSpeedTestAction(recommendedFeatureHelper, 0);
            styleConfig9.icon = swipeCleanSpeedTestAction;
            styleConfig9.drawable = swipeCleanSpeedTestAction;
            styleConfig9.level = 2;
            arrayList.add(styleConfig9);
        }
        SharedPreferences sharedPreferences4 = viewContext.getSharedPreferences("photo_privacy", 0);
        long lastGarveVelTime = sharedPreferences4 == null ? 0 : sharedPreferences4.getLong("last_enter_photo_privacy_time", 0);
        // This uses the same two-branch shape as the swipe-clean check, with type 15 and the
        // "last_enter_photo_privacy_time" key.
        if ((type != 15 && lastGarveVelTime <= 0) || currentTimeMillis - lastGarveVelTime > 604800000) {
            StyleConfig styleConfig10 = new StyleConfig();
            styleConfig10.gravity = R.drawable.ic_vector_task_result_card_icon_photo_privacy;
            styleConfig10.title = viewContext.getString(R.string.title_photo_privacy);
            styleConfig10.subtitle = viewContext.getString(R.string.desc_photo_privacy);
            styleConfig10.iconName = viewContext.getString(R.string.th_try);
            GarveVelVideoCompressAction garveVelVideoCompressAction = new GarveVelVideoCompressAction(recommendedFeatureHelper, 0);
            styleConfig10.icon = garveVelVideoCompressAction;
            styleConfig10.drawable = garveVelVideoCompressAction;
            styleConfig10.level = 2;
            arrayList.add(styleConfig10);
        }
        // The network-traffic, recent-apps, video-compress and battery-info cards below are added
        // unconditionally. The normal pool therefore always holds at least five candidates
        // counting the app-manager card, enough to fill the four slots.
        StyleConfig styleConfig11 = new StyleConfig();
        styleConfig11.gravity = R.drawable.ic_vector_task_result_network_traffic;
        styleConfig11.title = viewContext.getString(R.string.title_network_traffic);
        styleConfig11.subtitle = viewContext.getString(R.string.network_traffic_desc);
        styleConfig11.iconName = viewContext.getString(R.string.scan);
        NetworkBatteryRecentLauncher networkBatteryRecentLauncher = new NetworkBatteryRecentLauncher(recommendedFeatureHelper, 0);
        styleConfig11.icon = networkBatteryRecentLauncher;
        styleConfig11.drawable = networkBatteryRecentLauncher;
        styleConfig11.level = 2;
        arrayList.add(styleConfig11);
        StyleConfig styleConfig12 = new StyleConfig();
        styleConfig12.gravity = R.drawable.ic_vector_task_result_card_icon_recent_apps;
        styleConfig12.title = viewContext.getString(R.string.title_recent_apps);
        styleConfig12.subtitle = viewContext.getString(R.string.desc_recent_apps);
        styleConfig12.iconName = viewContext.getString(R.string.view);
        NetworkBatteryRecentLauncher networkBatteryRecentLauncher2 = new NetworkBatteryRecentLauncher(recommendedFeatureHelper, 2);
        styleConfig12.icon = networkBatteryRecentLauncher2;
        styleConfig12.drawable = networkBatteryRecentLauncher2;
        styleConfig12.level = 2;
        arrayList.add(styleConfig12);
        StyleConfig styleConfig13 = new StyleConfig();
        styleConfig13.gravity = R.drawable.ic_vector_task_result_card_icon_video_compressor;
        styleConfig13.title = viewContext.getString(R.string.title_video_compress);
        styleConfig13.subtitle = viewContext.getString(R.string.desc_video_compress);
        styleConfig13.iconName = viewContext.getString(R.string.try_now);
        GarveVelVideoCompressAction garveVelVideoCompressAction2 = new GarveVelVideoCompressAction(recommendedFeatureHelper, 1);
        styleConfig13.icon = garveVelVideoCompressAction2;
        styleConfig13.drawable = garveVelVideoCompressAction2;
        styleConfig13.level = 2;
        arrayList.add(styleConfig13);
        StyleConfig styleConfig14 = new StyleConfig();
        styleConfig14.gravity = R.drawable.ic_vector_task_result_card_icon_battery_info;
        styleConfig14.title = viewContext.getString(R.string.title_battery_info);
        styleConfig14.subtitle = viewContext.getString(R.string.battery_info_desc);
        styleConfig14.iconName = viewContext.getString(R.string.check);
        NetworkBatteryRecentLauncher networkBatteryRecentLauncher3 = new NetworkBatteryRecentLauncher(recommendedFeatureHelper, 1);
        styleConfig14.icon = networkBatteryRecentLauncher3;
        styleConfig14.drawable = networkBatteryRecentLauncher3;
        styleConfig14.level = 2;
        arrayList.add(styleConfig14);
        SharedPreferences sharedPreferences5 = viewContext.getSharedPreferences("network_speed_test", 0);
        long lastSpeedTestTime = 0;
        if (sharedPreferences5 != null) {
            lastSpeedTestTime = sharedPreferences5.getLong("last_network_speed_test_time", 0);
        }
        // 86400000 ms is one day, so the speed-test card returns once a day, or immediately if no
        // test time was ever stored.
        if (lastSpeedTestTime <= 0 || currentTimeMillis - lastSpeedTestTime > 86400000) {
            StyleConfig styleConfig15 = new StyleConfig();
            styleConfig15.gravity = R.drawable.ic_vector_speed_test_result_card;
            styleConfig15.title = viewContext.getString(R.string.title_network_speed_test);
            styleConfig15.subtitle = viewContext.getString(R.string.desc_test_network_speed);
            styleConfig15.iconName = viewContext.getString(R.string.text_test_btn);
            SwipeCleanSpeedTestAction swipeCleanSpeedTestAction2 = new SwipeCleanSpeedTestAction(recommendedFeatureHelper, 1);
            styleConfig15.icon = swipeCleanSpeedTestAction2;
            styleConfig15.drawable = swipeCleanSpeedTestAction2;
            styleConfig15.level = 2;
            arrayList.add(styleConfig15);
        }
        SharedPreferences sharedPreferences6 = viewContext.getSharedPreferences("photo_compressor", 0);
        long lastJalriViaTime = sharedPreferences6 == null ? 0 : sharedPreferences6.getLong("current_last_photo_compress_time", 0);
        // 864000000 ms is ten days, so the photo-compress card reappears ten days after the stored
        // compress time, or right away when none was stored.
        if (lastJalriViaTime <= 0 || currentTimeMillis - lastJalriViaTime > 864000000) {
            StyleConfig styleConfig16 = new StyleConfig();
            styleConfig16.gravity = R.drawable.ic_vector_photo_compressor_result_card;
            styleConfig16.title = viewContext.getString(R.string.title_photo_compress);
            styleConfig16.subtitle = viewContext.getString(R.string.desc_photo_compress_recommend);
            styleConfig16.iconName = viewContext.getString(R.string.try_now);
            SecureBrowserJalriViaAction secureBrowserJalriViaAction2 = new SecureBrowserJalriViaAction(recommendedFeatureHelper, 1);
            styleConfig16.icon = secureBrowserJalriViaAction2;
            styleConfig16.drawable = secureBrowserJalriViaAction2;
            styleConfig16.level = 2;
            arrayList.add(styleConfig16);
        }
        // Level 1 cards are picked first, the remaining slots up to four are filled from the others
        ArrayList priorityCards = new ArrayList();
        // Every candidate here except the notification-clean card has level 2, so priorityCards
        // ends up with zero or one entry.
        ArrayList normalCards = new ArrayList();
        for (Object item : arrayList) {
            Style style = (Style) item;
            if (style.level == 1) {
                priorityCards.add(style);
            } else {
                normalCards.add(style);
            }
        }
        ArrayList pickRandom = RecommendedFeatureHelper.pickRandom(2, priorityCards);
        // Asking for 4 minus the priority count keeps the recommended list at four when the pools
        // are large enough, for example 1 priority card plus 3 normal ones.
        pickRandom.addAll(RecommendedFeatureHelper.pickRandom(4 - pickRandom.size(), normalCards));
        int colorIndex = 0;
        for (Object item : pickRandom) {
            Style style2 = (Style) item;
            if (style2 instanceof StyleConfig) {
                StyleConfig styleConfig17 = (StyleConfig) style2;
                // Colours cycle through the five card_bg_color resources by position among the
                // chosen StyleConfigs, so the first gets colour 1 and a sixth would wrap back to
                // colour 1. The array is rebuilt for every card.
                styleConfig17.textColor = (new int[]{CompatUtils.getColor(viewContext, R.color.card_bg_color_1),
                        CompatUtils.getColor(viewContext, R.color.card_bg_color_2),
                        CompatUtils.getColor(viewContext, R.color.card_bg_color_3),
                        CompatUtils.getColor(viewContext, R.color.card_bg_color_4),
                        CompatUtils.getColor(viewContext, R.color.card_bg_color_5)})[colorIndex % 5];
                colorIndex++;
            }
        }
        // The ad card is inserted at index 0, so it renders above the recommendations. It needs a
        // non-empty fromTag and AdsManager's permission to show a native ad for that scene.
        if (type != 100) {
            String scene = recommendedFeatureHelper.fromTag;
            if (!TextUtils.isEmpty(scene) && AdsManager.getInstance().canShowAd(AdType.Native, scene)) {
                pickRandom.add(0, new NamedStyle(scene));
            }
        }
        // Type 100 gets no ad card; instead every chosen style is passed to a
        // WidgetAddConsumer(0).
        if (type == 100) {
            pickRandom.forEach(new WidgetAddConsumer(0));
        }
        // Old views are removed and a fresh list replaces cards, so cards only ever refers to
        // views currently attached to this layout.
        removeAllViews();
        this.cards = new ArrayList();
        Context cardContext = getContext();
        for (Object item : pickRandom) {
            Style style3 = (Style) item;
            TaskResultCard taskResultCard = null;
            // NamedStyle entries become ad cards and StyleConfig entries become message cards. Any
            // other Style leaves taskResultCard null and is skipped without a view.
            if (style3 instanceof NamedStyle) {
                TaskResultAdCard taskResultAdCard = new TaskResultAdCard(cardContext);
                taskResultAdCard.setData((NamedStyle) style3);
                taskResultCard = taskResultAdCard;
            } else if (style3 instanceof StyleConfig) {
                TaskResultMessageCard taskResultMessageCard = new TaskResultMessageCard(cardContext, null, 0);
                taskResultMessageCard.setData((StyleConfig) style3);
                taskResultCard = taskResultMessageCard;
            }
            if (taskResultCard != null) {
                // Each card is full width (-1, MATCH_PARENT) and as tall as its content (-2,
                // WRAP_CONTENT).
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                if (taskResultCard instanceof TaskResultAdCard) {
                    // Only ad cards get 8 dp of vertical margin above and below, which sets them
                    // apart from the message cards that stack directly.
                    int dpToPx = DimensionUtils.dpToPx(8.0f);
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, dpToPx, 0, dpToPx);
                }
                addView(taskResultCard, layoutParams);
                // bindCard runs after addView, so the card is already attached to this layout when
                // it binds its data.
                taskResultCard.bindCard();
                // A message card in the final position hides its bottom line, so the list ends
                // without a trailing divider. An ad card in that position keeps its line.
                if (pickRandom.indexOf(style3) + 1 == pickRandom.size() && (taskResultCard instanceof TaskResultMessageCard)) {
                    ((TaskResultMessageCard) taskResultCard).setBottomLineVisible(false);
                }
                this.cards.add(taskResultCard);
            }
        }
    }
}
