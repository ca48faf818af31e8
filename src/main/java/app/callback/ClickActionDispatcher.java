/*
 * Dispatches a view click to one of ten actions chosen by the kind given at construction, casting
 * target and argument to that branch's types only when the click arrives. Branches cover the
 * update dialog's button, backup deletion, an app's system settings page, tab switching, confirmed
 * app launch, swipe-clean sort toggling, an album re-clean prompt, video playback and the home
 * scan button. Several branches look up their host activity at click time and skip their work when
 * it is null, since a dialog or fragment may already be detached.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvotra.core.AdsManager;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.L7;
import com.inmobi.media.l7_2;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.dialog.ThDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import analytics.AnalyticsTracker;
import activitybase.BaseActivity;
import app.browser.OpenAppConfirmDialog;
import app.analytics.CrashReporter;
import logging.Logger;
import market.MarketHelper;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.cache.key.VersionedCacheKey;
import app.brinelia.RecentAppLaunchFragment;
import ora.swipeclean.ui.AlbumAdapter;
import screenshot.model.Album;
import ora.swipeclean.presenter.AlbumClickHandler;
import swipeui.CleanAgainClickListener;
import adapter.TabAdapter;
import browserbase.TabListener;
import contract.BrowserTabController;
import app.tabs.BrowserTab;
import app.async.dispatch.ActivityResultCallback;
import update.AvailableUpdateListener;
import update.MarketFallbackCallback;
import update.UpdateController;
import update.UpdateDialogFragment;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;

import phone.clean.master.battery.antivirus.ora.R;

// Routes clicks to the handler selected by kind.
public final class ClickActionDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 pick a specific action and any other value falls to
     * the scan-button default, which ignores target and uses argument as its Context.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (kind) {
            case 0:
                L7.a((L7) target, (l7_2) argument, clickedView);
                break;
            // Update button: the update itself starts only when the controller reports one and the
            // dialog is still attached; updateMode 1 opens a download URL or market page, mode 2
            // starts an in-app update check, and other modes do nothing.
            case 1:
                {
                    UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                    LatestVersionInfo info = (LatestVersionInfo) argument;
                    UpdateController updateController = UpdateController.getInstance();
                    BaseActivity activity = (BaseActivity) dialog.getActivity();
                    if (updateController.isUpdateAvailable() && activity != null) {
                        LatestVersionInfo latest = updateController.latestVersionInfo;
                        int updateMode = latest.updateMode;
                        if (updateMode == 1) {
                            // A non-empty download URL is tried as a market link first and, if
                            // that fails, opened as a plain VIEW intent; an empty URL opens this
                            // app's own market page instead.
                            if (!TextUtils.isEmpty(latest.downloadUrl)) {
                                if (!MarketHelper.tryOpenMarketUrl(activity, updateController.latestVersionInfo.downloadUrl)) {
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(updateController.latestVersionInfo.downloadUrl));
                                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the opened page
                                    // starts in its own task.
                                    intent.addFlags(268435456);
                                    try {
                                        activity.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        UpdateController.LOG.error("Exception when open url", e);
                                    }
                                }
                            } else {
                                MarketHelper.openMarketPage(activity, activity.getApplicationContext().getPackageName(),
                                        "self", "update");
                            }
                        } else if (updateMode == 2) {
                            boolean foregroundUpdate = false;
                            // && binds tighter than ||, so foreground mode needs foreground
                            // updates enabled, or force update both enabled and set; e.g.
                            // foreground off, forceEnabled true, force false gives false.
                            if (latest.inAppUpdateForegroundEnabled
                                    || updateController.latestVersionInfo.forceUpdateEnabled
                                    && updateController.latestVersionInfo.forceUpdate) {
                                foregroundUpdate = true;
                            }
                            UpdateByGPController controller = UpdateByGPController.getInstance();
                            MarketFallbackCallback callback = new MarketFallbackCallback(updateController, activity);
                            String message = androidx.emoji2.text.i_2.o("==> checkAvailableUpdate, foregroundUpdate: ",
                                    foregroundUpdate);
                            Logger logger = UpdateByGPController.LOG;
                            logger.debug(message);
                            // A finishing activity stops the check before any activity reference
                            // or update manager is stored on the shared controller.
                            if (activity.isFinishing()) {
                                logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                            } else {
                                // Held weakly so the singleton controller does not keep the
                                // activity alive after it is destroyed.
                                controller.activityRef = new WeakReference<>(activity);
                                // The update manager is created and saved on the controller in one
                                // expression, then asked for update info asynchronously; outcomes
                                // arrive on the task listeners, not here.
                                Task task = (controller.appUpdateManager = AppUpdateManagerFactory.create(activity))
                                        .getAppUpdateInfo();
                                task.addOnSuccessListener(new AvailableUpdateListener(controller, foregroundUpdate, callback));
                                task.addOnFailureListener(new ActivityResultCallback(callback, 21));
                            }
                        }
                    }
                    // Runs whether or not an update was started and uses the argument's flag, not
                    // the controller's copy, so a non-forced dialog closes on every click and a
                    // forced one stays open.
                    if (!info.forceUpdate) {
                        dialog.dismiss();
                    }
                    break;
                }
            // Backup sheet: shows the delete confirmation for this APK, then closes the sheet,
            // both against the host activity; a detached sheet does nothing.
            case 2:
                {
                    AppBackupManagerActivity.BackupInfoSheet sheet = (AppBackupManagerActivity.BackupInfoSheet) target;
                    BackupApk apk = (BackupApk) argument;
                    AppBackupManagerActivity activity = (AppBackupManagerActivity) sheet.getActivity();
                    if (activity != null) {
                        AppBackupManagerActivity.DeleteConfirmDialog.newInstance(apk)
                                .showSafely(activity, "delete_confirm_dialog");
                        sheet.dismissSafely(activity);
                    }
                    break;
                }
            case 3:
                {
                    RecentAppLaunchFragment.AppLaunchViewHolder holder =
                            (RecentAppLaunchFragment.AppLaunchViewHolder) target;
                    VersionedCacheKey app = (VersionedCacheKey) argument;
                    // findFragment walks up from the row's view to its owning fragment and throws
                    // if the view is not hosted in one.
                    Fragment fragment = androidx.fragment.app.FragmentManager.findFragment(holder.itemView);
                    Context activity = fragment.getActivity();
                    if (activity != null) {
                        AdsManager.getInstance();
                        AdsManager.getInstance().recordReturnFromAd();
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", app.packageName, null));
                        intent.addCategory("android.intent.category.DEFAULT");
                        try {
                            // The force-stop tip is shown only if startActivity returned normally,
                            // since both share this try block; any failure is reported instead of
                            // thrown.
                            fragment.startActivity(intent);
                            CommonGuideDialogActivity.showGuideMessage(activity,
                                    activity.getString(R.string.recent_app_force_stop_tip));
                        } catch (Exception e) {
                            CrashReporter.getInstance().reportException(e);
                        }
                    }
                    break;
                }
            // Switches the browser to this tab's id through the adapter listener's host presenter,
            // so listener, host and presenter must all be set.
            case 4:
                {
                    TabAdapter tabAdapter = (TabAdapter) target;
                    BrowserTab tab = (BrowserTab) argument;
                    ((BrowserTabController) ((TabListener) tabAdapter.listener).host.presenterDelegate
                            .getPresenter()).switchTab(tab.tabId);
                    break;
                }
            // Confirmed app launch: the confirm dialog is dismissed before the browser activity
            // starts the intent; a detached dialog does nothing.
            case 5:
                {
                    OpenAppConfirmDialog dialog = (OpenAppConfirmDialog) target;
                    Intent intent = (Intent) argument;
                    WebBrowserActivity activity = (WebBrowserActivity) dialog.getActivity();
                    if (activity != null) {
                        dialog.dismissSafely(activity);
                        activity.startIntentSafely(intent);
                    }
                    break;
                }
            case 6:
                {
                    SwipeCleanMainActivity activity = (SwipeCleanMainActivity) target;
                    List list = (List) argument;
                    // Any sort type other than SIZE, such as DATE, becomes SIZE, and SIZE becomes
                    // DATE; the list captured at construction is then re-shown and scrolled to the
                    // top.
                    SwipeCleanMainActivity.SortType current = activity.sortType;
                    SwipeCleanMainActivity.SortType bySize = SwipeCleanMainActivity.SortType.SIZE;
                    // Toggles between size and date ordering.
                    activity.sortType = current == bySize ? SwipeCleanMainActivity.SortType.DATE : bySize;
                    activity.showAlbums(list);
                    activity.recyclerView.scrollToPosition(0);
                    break;
                }
            // Album prompt: only when the adapter has a listener, builds a dialog titled with the
            // album name whose positive button carries the album id; requireNonNull throws if the
            // listener's context is null.
            case 7:
                {
                    AlbumAdapter albumAdapter = (AlbumAdapter) target;
                    Album album = (Album) argument;
                    AlbumAdapter.OnAlbumClickListener listener = albumAdapter.listener;
                    if (listener != null) {
                        long albumId = album.getId();
                        AlbumClickHandler clickListener = (AlbumClickHandler) listener;
                        ThDialog.ThDialogBuilder builder =
                                new ThDialog.ThDialogBuilder(Objects.requireNonNull(clickListener.context));
                        builder.title = album.name;
                        builder.setMessage(R.string.clean_again_reminder);
                        builder.setPositiveButton(R.string.clean_again,
                                new CleanAgainClickListener(clickListener, albumId), true);
                        builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);
                        builder.create().show();
                    }
                    break;
                }
            // Plays the previewed video by passing its data path to the player under the extra key
            // vpa:path.
            case 8:
                {
                    Context context = (VideoCompressPreviewActivity) target;
                    VideoInfo info = (VideoInfo) argument;
                    String data = info.data;
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("vpa:path", data);
                    context.startActivity(intent);
                    break;
                }
            // Home primary button: starts the junk-scan preparation screen from the argument
            // Context, then logs the click as an analytics event.
            default:
                {
                    Context context = (Context) argument;
                    context.startActivity(new Intent(context, PrepareScanJunkActivity.class));
                    AnalyticsTracker.getInstance().logEvent("CLK_HomePage_PrimaryButton", null);
                    break;
                }
        }
    }
}
