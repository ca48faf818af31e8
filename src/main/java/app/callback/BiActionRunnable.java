/*
 * Does the same job as ActionRunnable for actions that need a second value. run casts both the
 * stored target and the argument to the classes the chosen case expects, then calls a static
 * helper or does the work inline. The inline cases set the update dialog's image and open
 * device-specific permission guide screens, falling back to a common guide. They also consume
 * purchase tokens, store a fetched user id and release a latch, or forward a license result. Any
 * type without its own case reaches the default branch, whose casts then apply to both values.
 */
package app.callback;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.tc_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.y7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.el_2;
import com.ironsource.ol_2;
import com.ironsource.oq_2;
import com.ironsource.ov_2;
import com.ironsource.qq_2;
import com.ironsource.rj_2;
import com.ironsource.ul_2;
import com.ironsource.x5_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import bidtoken.BidTokenResult;
import billing.AcknowledgePurchaseTask;
import billing.BillingManager;
import billing.CountDownCallback;
import billingapi.ConsumeParams;
import logging.Logger;
import entity.LicenseResult;
import guide.GuideLauncher;
import licensing.LicenseFetcher;
import app.billing.AdvertisingIdManager;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.BMError;

import java.util.List;
import java.util.Map;

import permission.oem.HuaweiPermissionUtil;
import permission.oem.MiuiPermissionUtil;
import permission.oem.OnePlusPermissionUtil;
import permission.oem.SamsungPermissionUtil;

import update.Callback;
import update.SafeRunnable;
import update.UpdateDialogFragment;

/**
 * Runs one of several deferred actions on a target and an argument, selected by type.
 */
public final class BiActionRunnable implements Runnable {
    /**
     * Selects the branch in run; it comes first in the constructor, before target and argument.
     */
    public final int type;
    public final Object target;
    /**
     * Second value for the action; in some cases it is the receiver, as in case 3, where the
     * argument is cast to the helper's class and the target is passed as a plain Object.
     */
    public final Object argument;

    public BiActionRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int n = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (n) {
            case 0:
                // Cases 0 to 9 pass the cast target and argument to static helpers of the imported
                // classes.
                tc_2.b((tc_2) target, (Map) argument);
                return;
            case 1:
                tc_2.a((tc_2) target, (AdMetaInfo) argument);
                return;
            case 2:
                w5_2.a((w5_2) target, (com.inmobi.media.q0_2) argument);
                return;
            case 3:
                y7_2.a(target, (y7_2) argument);
                return;
            case 4:
                InMobiSdk.c((SdkInitializationListener) target, (String) argument);
                return;
            case 5:
                ol_2.g((ol_2) target, (LevelPlayAdError) argument);
                return;
            case 6:
                oq_2.c((oq_2) target, (rj_2) argument);
                return;
            case 7:
                qq_2.b((qq_2) target, (RewardedAd) argument);
                return;
            case 8:
                ul_2.b((LevelPlayInitListener) target, (el_2) argument);
                return;
            case 9:
                x5_2.L((x5_2) target, (ov_2) argument);
                return;
            case 10: {
                Callback callback = (Callback) target;
                Bitmap bitmap = (Bitmap) argument;
                UpdateDialogFragment fragment = ((SafeRunnable) callback).fragment;
                // The bitmap is set only while the fragment is added and not detached, so one that
                // arrives after the dialog has closed is dropped.
                if (!fragment.isDetached() && fragment.isAdded()) {
                    fragment.indicateImage.setImageBitmap(bitmap);
                    // 0 is View.VISIBLE, so this reveals the image view that now holds the bitmap.
                    fragment.indicateImage.setVisibility(0);
                }
                return;
            }
            case 11: {
                Context context = (Context) target;
                Intent intent = (Intent) argument;
                int guideType = CommonGuideDialogActivity.notificationGuideType;
                context.startActivity(intent);
                return;
            }
            case 12: {
                HuaweiPermissionUtil util = (HuaweiPermissionUtil) target;
                Activity activity = (Activity) argument;
                Logger log = HuaweiPermissionUtil.LOG;
                // Above API 26 the newer guide activity is shown, and otherwise the
                // Huawei-specific one; API 26 itself gets the older screen.
                activity.startActivity(Build.VERSION.SDK_INT > 26
                        ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class)
                        : new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class));
                return;
            }
            case 13: {
                MiuiPermissionUtil util = (MiuiPermissionUtil) target;
                Activity activity = (Activity) argument;
                Logger log = MiuiPermissionUtil.LOG;
                try {
                    // If the boot manager screen cannot be opened, the exception is logged and the
                    // common guide is opened instead, so a guide is still shown.
                    MiuiPermissionUtil.openBootAppManager(activity);
                } catch (Exception e) {
                    MiuiPermissionUtil.LOG.error(null, e);
                    GuideLauncher.openCommonGuide(activity);
                }
                return;
            }
            case 14: {
                OnePlusPermissionUtil util = (OnePlusPermissionUtil) target;
                Activity activity = (Activity) argument;
                Logger log = OnePlusPermissionUtil.LOG;
                activity.startActivity(new Intent(activity, OnePlusAntiKilledGuideDialogActivity.class));
                return;
            }
            case 15: {
                SamsungPermissionUtil util = (SamsungPermissionUtil) target;
                Activity activity = (Activity) argument;
                Logger log = SamsungPermissionUtil.LOG;
                // Only devices above API 26 try the system accessibility settings screen; API 26
                // and below go straight to the common guide.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        Intent intent = new Intent();
                        // Explicit component for the settings screen that lists installed
                        // accessibility services; where it does not exist, startActivity throws
                        // and the catch opens the common guide.
                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.Settings$AccessibilityInstalledServiceActivity"));
                        activity.startActivity(intent);
                        // The type 3 guide is shown only after startActivity has succeeded, so it
                        // appears over the settings screen.
                        CommonGuideDialogActivity.showGuideByType(3, activity);
                    } catch (Exception e) {
                        SamsungPermissionUtil.LOG.error("Device not have AccessibilityInstalledServiceActivity, e: ", e);
                        GuideLauncher.openCommonGuide(activity);
                    }
                } else {
                    GuideLauncher.openCommonGuide(activity);
                }
                return;
            }
            case 17: {
                BillingManager billingManager = (BillingManager) target;
                List list = (List) argument;
                BillingManager instance = BillingManager.instance;
                // Each token in the list gets its own consume request and its own
                // AcknowledgePurchaseTask; an empty list sends no requests.
                for (String purchaseToken : (List<String>) list) {
                    AcknowledgePurchaseTask task = new AcknowledgePurchaseTask(purchaseToken, 0);
                    // A null token throws before its request is built; requests for earlier tokens
                    // have already been sent, and later tokens are never processed.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams request = new ConsumeParams();
                    request.purchaseToken = purchaseToken;
                    // consumeAsync reports back through the lambda, which passes only the result
                    // to the task and drops the returned token.
                    billingManager.billingClient.consumeAsync((result, token) -> task.onAcknowledgePurchaseResponse(result), request);
                }
                return;
            }
            case 18: {
                AdvertisingIdManager.UserIdCallback callback = (AdvertisingIdManager.UserIdCallback) target;
                String userId = (String) argument;
                Logger log = AdvertisingIdManager.LOG;
                CountDownCallback countDownCallback = (CountDownCallback) callback;
                // Logs the fetched user id with a fixed prefix before storing it on the billing
                // object.
                android.support.v4.media.a_2.u("startIabClient onFetchFailure, firebaseUserId: ", userId, BillingManager.LOG);
                countDownCallback.billing.firebaseUserId = userId;
                // Counting down after the id is stored lets a thread waiting on the latch read
                // firebaseUserId once it is released.
                countDownCallback.latch.countDown();
                return;
            }
            case 19: {
                LicenseFetcher.Listener listener = (LicenseFetcher.Listener) target;
                LicenseResult result = (LicenseResult) argument;
                Logger log = LicenseFetcher.LOG;
                // Forwards the license result to the listener unchanged.
                listener.onResult(result);
                return;
            }
            case 20:
                // Cases 20 to 28 pass both cast values to static helpers of the imported classes.
                UnityAdsImplementation.c((IUnityAdsLoadListener) target, (String) argument);
                return;
            case 21:
                BaseFullscreenAd$play$2.f((BaseFullscreenAd) target, (VungleError) argument);
                return;
            case 22:
                VungleInternal.a((BidTokenCallback) target, (BidTokenResult) argument);
                return;
            case 23:
                UnclosedAdDetector.b((UnclosedAdDetector) target, (String) argument);
                return;
            case 24:
                BidMachineAd$d.d((BidMachineAd$d) target, (BMError) argument);
                return;
            case 25:
                WaterfallLoader.c((WaterfallLoader) target, (Waterfall.Configuration.AdUnit) argument);
                return;
            case 26:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c.b_2) target,
                        (AdManagerInterstitialAd) argument);
                return;
            case 27:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2.c.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2.c) target,
                        (AdValue) argument);
                return;
            case 28:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2) target,
                        (com.google.android.gms.ads.rewarded.RewardedAd) argument);
                return;
            default:
                // Any type without its own case lands here, so both values must then fit these
                // casts or run throws ClassCastException.
                io.bidmachine.media3.exoplayer.t_2.u((io.bidmachine.media3.exoplayer.t_2) target,
                        (ExoPlayerImplInternal.PlaybackInfoUpdate) argument);
                return;
        }
    }
}
