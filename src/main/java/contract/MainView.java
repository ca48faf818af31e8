/*
 * One view type shared by several feature screens, such as photo grouping, Wi-Fi security and junk
 * notifications. Every method is a default that does nothing or returns null or false, so each
 * screen overrides only the calls its presenter makes. Callers of the getters must handle null
 * when a screen does not override them, and getContext is null unless the implementer is itself a
 * Context.
 */
package contract;

import app.interstitial.PhotoViewFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import model.PhotoCluster;
import model.RiskItem;
import ora.lib.telsara.model.JunkNotificationInfo;
import android.content.Context;

import mvp.BaseView;

/**
 * The main screen of a feature, as its presenter drives it: scan progress, results and cleaning.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface MainView extends BaseView {
    /**
     * Scan steps run start, progress through updateScanProgress, pause or stop, then completion;
     * the two onScanCompleted overloads differ by argument, so a screen overrides the one its
     * presenter calls.
     */
    default void startScan() {}
    default void onScanComplete() {}
    default void onScanPaused() {}
    default void onScanStopped() {}
    default void onScanCompleted(long cleanSize, List objects2) {}
    default void updateScanProgress(int i, int j) {}
    default void showPreparing() {}
    default void onGroupsLoaded(List<PhotoCluster> arrayList) {}
    default void refreshAdapter() {}
    default void onCleanStopped() {}
    /**
     * Cleaning runs show, update, complete: showCleanProgressDialog sets maxProgress,
     * updateCleanProgress reports toward it, and onCleanCompleted gives the cleaned list, size and
     * count.
     */
    default void showCleanProgressDialog(int maxProgress, String taskId) {}
    default void updateCleanProgress(int progress) {}
    default void onCleanCompleted(ArrayList arrayList, long cleanedSize, int cleanedCount) {}
    default PhotoViewFragment.PhotoProvider getPhotoProvider() { return null; }
    default String getAnalyticsName() { return null; }
    default String getSubtitle() { return null; }
    default ArrayList getResultItems() { return null; }
    default void showWifiSwitchedResult() {}
    default void hideLocationUnavailable() {}
    /**
     * The Wi-Fi scan reports each of its four stages as a RiskItem, and onScanCompleted(Vector)
     * ends the run.
     */
    default void onThirdStageResult(RiskItem item) {}
    default void startScanning() {}
    default void onContinueChoice(boolean addToWhiteList) {}
    default boolean shouldShowBack() { return false; }
    default void onFirstStageResult(RiskItem item) {}
    default void onFourthStageResult(RiskItem item) {}
    default void onScanCompleted(Vector vector) {}
    default void onSecondStageResult(RiskItem item) {}
    default void showWifiUnavailable() {}
    default void showLocationUnavailable() {}
    default void showConnectedWifi(String wifiName) {}
    default void showWifiNotConnected() {}
    /**
     * Placement names default to null; a screen that shows ads overrides them.
     */
    default String getAdPlacementName() { return null; }
    default String getInterstitialPlacementName() { return null; }
    default void onTaskResultAfterAd() {}
    default void showLoading() {}
    default void showLoadingJunkNotifications() {}
    default void showJunkNotifications(List<JunkNotificationInfo> junkInfos) {}
    default void showCleanResult() {}
    default void onAdFinishedAndTaskResult() {}
    default void showScanResultPage() {}
    default void onDataLoadFailed() {}
    default void onCleanAllStarted() {}

    /** The screen's context: the activity that shows it. */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }
    /**
     * Object parameters let each screen cast to its own result or album type.
     */
    default void onSecurityResult(Object result) {}
    default void hideLoading() {}
    default void showAlbumInfo(Object albumInfo) {}
}
