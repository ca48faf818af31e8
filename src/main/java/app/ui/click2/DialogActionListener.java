/*
 * Dialog button listener shared by several screens: actionType picks a branch and target and
 * payload are cast to what that branch needs. Case 1 cleans selected similar photos, case 0
 * deletes a backup APK off the main thread, and any other value handles the video-compress cancel
 * dialog, which may show an interstitial ad and then always finishes the activity with a result.
 */
package app.ui.click2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.analytics.ThreadPools;
import model.PhotoCluster;
import model.ScannedPhoto;
import app.remoteconfig.RemoteConfig;
import app.utils.AppUtils;

import analytics.AnalyticsTracker;
import mvp.PresenterProvider;
import app.photo.presenter.AlvaVelPresenter;

import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.videocompress.ui.activity.BooleanResultConsumer;
import ora.lib.videocompress.ui.activity.ResultAdCallback;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

public final
class DialogActionListener
        implements
        DialogInterface.OnClickListener
{
    public final Object payload;
    public final Object target;
    /**
     * 0 and 1 have their own cases; any other value runs the default branch.
     */
    public final int actionType;

    public
    DialogActionListener (int actT, Object targetRef, Object params)
    {
        actionType = actT;
        target = targetRef;
        payload = params;
    }

    @Override
    public final
    void onClick (DialogInterface dialog, int which)
    {
        switch (actionType)
        {
            case 1:
            {
                AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment df = (AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment) target;
                // Arguments bundle carrying "clean_group" and, for group cleaning,
                // "group_position".
                Bundle args = (Bundle) payload;
                FragmentActivity act = df.getActivity();
                if (act != null)
                {
                    AlvaVelMainActivity activity = (AlvaVelMainActivity) act;
                    boolean clean_group = args.getBoolean("clean_group");
                    PresenterProvider presenterProvider = activity.presenterProvider;
                    // When clean_group is true, the photos selected in the group at group_position
                    // are cleaned. Otherwise the photos currently selected in the adapter are cleaned.
                    if (clean_group)
                    {
                        int position = args.getInt("group_position");
                        // The position must be a valid group index in the adapter.
                        PhotoCluster albumInfo = (PhotoCluster) activity.photoAdapter.getGroup(position);
                        Set<ScannedPhoto> selectedSet = albumInfo.selectedPhotos;
                        ((AlvaVelPresenter) presenterProvider.get()).cleanPhotos(selectedSet);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap params = new HashMap<>();
                        // The event's "range" value is computed from the number of photos passed
                        // to cleanPhotos.
                        params.put("range", AppUtils.formatCountRange(selectedSet.size()));
                        tracker.sendEvent("clean_similar_photos", params);
                    }
                    else
                    {
                        HashSet<ScannedPhoto> in_place_sel_set = activity.photoAdapter.getSelectedPhotos();
                        ((AlvaVelPresenter) presenterProvider.get()).cleanPhotos(in_place_sel_set);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap params = new HashMap<>();
                        params.put("range", AppUtils.formatCountRange(in_place_sel_set.size()));
                        tracker.sendEvent("clean_similar_photos", params);
                    }
                }
                break;
            }
            default:
            {
                // Target must be the VideoCompressingActivity and payload a Boolean.
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                // Unboxing throws NullPointerException when payload is null.
                boolean cancelResult = (Boolean) payload;
                activity.getClass();
                // Only a false value goes through the ad logic; true goes straight to setting the
                // result and finishing.
                if (!cancelResult)
                {
                    BooleanResultConsumer consumer = new BooleanResultConsumer();
                    boolean showAd = RemoteConfig.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true);
                    // With the remote flag off, the consumer receives false directly and no ad is
                    // requested.
                    if (!showAd)
                    {
                        consumer.accept(false);
                    }
                    else
                    {
                        com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
                        ResultAdCallback callback = new ResultAdCallback(activity, consumer);
                        Object adUnitConfig = adsManager.adProvider;
                        // Both the provider and the interstitial presenter must exist; when either
                        // is null, onAdFailedToShow(null) is called so the callback takes the same
                        // path as an ad that failed to show.
                        if (adUnitConfig != null)
                        {
                            com.velvotra.core.AdsManager.InterstitialAdPresenter nativeAD = adsManager.interstitialAdPresenter;
                            if (nativeAD != null)
                            {
                                nativeAD.showAd(activity,
                                           "I_TR_VideoCompress",
                                           callback);
                            }
                            else
                            {
                                callback.onAdFailedToShow(null);
                            }
                        }
                        else
                        {
                            callback.onAdFailedToShow(null);
                        }
                    }
                }
                // -1 is Activity.RESULT_OK; result and finish run after the ad branch returns,
                // whatever it did.
                activity.setResult(-1);
                activity.finish();
                break;
            }
            // Target is the backup manager activity and payload the APK path.
            case 0:
            {
                AppBackupManagerActivity df = (AppBackupManagerActivity) target;
                String pkg = (String) payload;
                AnalyticsTracker.getInstance().sendEvent("CLK_AM_BackupManager_Delete_APK", null);
                AppBackupManagerPresenter presenter = (AppBackupManagerPresenter) df.presenterProvider.get();
                // Only throws NullPointerException when the provider gives no presenter.
                presenter.getClass();
                // The work on presenter and pkg runs on the high-priority pool, so the click
                // returns without waiting for it.
                ThreadPools.highPriorityPool.execute(new com.unity3d.services.ads.gmascar.managers.a_2(18, presenter, pkg));
                break;
            }
        }
    }
}
