/*
 * Packs a kind and two untyped arguments into one Runnable, so that many different two-argument
 * calls can be posted through a single class. run casts first and second to the types that kind
 * expects and makes the matching call; a wrong pairing fails with ClassCastException only when run
 * executes. Most kinds forward to static helpers. The inline kinds decode an image and hand the
 * result back through the main looper, open permission and guide screens, or report a billing
 * error.
 */
package app.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Tc;
import com.inmobi.media.d8_2;
import com.inmobi.media.k7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.y5_2;
import com.ironsource.dl_2;
import com.ironsource.ev_2;
import com.ironsource.gp_2;
import com.ironsource.mr_2;
import com.ironsource.ol_2;
import com.ironsource.qr_2;
import com.ironsource.vu_2;
import com.ironsource.yr_2$a;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;

import billing.BillingManager;

import model.BillingError;

import androidx.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.exoplayer.source.MediaPeriod;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.util.Map;

import phone.clean.master.battery.antivirus.ora.R;

import permission.oem.HuaweiPermissionUtil;
import permission.oem.OppoPermissionUtil;
import permission.oem.VendorPermissionUtil;

import update.Callback;

public final class MultiArgActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Here the kind comes first, unlike the other runnables in this package, which take the target
     * before the kind.
     */
    public MultiArgActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind not listed, including negative values and values above 28, falls to the default
        // branch and is cast for the SphericalGLSurfaceView call.
        switch (kind) {
            case 0: d8_2.x((d8_2) first, (AdMetaInfo) second); return;
            case 1: k7_2.a((k7_2) first, (Tc) second); return;
            case 2: m6_2.a((m6_2) first, (Context) second); return;
            case 3: tc_2.a((tc_2) first, (Map) second); return;
            case 4: y5_2.y((y5_2) first, (AdMetaInfo) second); return;
            case 5: dl_2.k((dl_2) first, (LevelPlayAdSize) second); return;
            case 6: ev_2.c((ev_2) first, (gp_2) second); return;
            case 7: ol_2.h((ol_2) first, (String) second); return;
            case 8: vu_2.j((vu_2) first, (gp_2[]) second); return;
            case 9: yr_2$a.b((qr_2) first, (mr_2) second); return;
            case 10: {
                String imagePath = (String) first;
                Callback callback = (Callback) second;
                // decodeFile reads and decodes the file synchronously and returns null when the
                // file is missing or can't be decoded.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    // On success, the callback and bitmap are posted to the main looper as a
                    // BiActionRunnable of kind 10.
                    new Handler(Looper.getMainLooper()).post(new BiActionRunnable(10, callback, bitmap));
                } else {
                    // On failure, a RunnableActionDispatcher of kind 4 is posted for the callback
                    // instead, so both outcomes continue on the main thread.
                    new Handler(Looper.getMainLooper()).post(new RunnableActionDispatcher(callback, 4));
                }

                return;
            }
            case 11: {
                HuaweiPermissionUtil util = (HuaweiPermissionUtil) first;
                Activity activity = (Activity) second;

                try {
                    // The standard notification-listener settings action is tried first.
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    // If no activity handles that action, the Settings activity is addressed
                    // directly by component, with an extra naming the notification access
                    // fragment.
                    try {
                        Intent intent = new Intent();
                        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                        intent.setComponent(componentName);
                        intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                        activity.startActivity(intent);
                    } catch (Exception fallbackError) {
                        // If both attempts fail, the exception from the first attempt is logged
                        // and the method returns before the guide dialog.
                        HuaweiPermissionUtil.LOG.error("Device not support Notification Access Settings, e: ", notFound);
                        return;
                    }
                }

                // Reached after either intent has started; shows an animated guide with
                // dialog_msg_find_and_enable formatted with the app name, and the app name passed
                // again as its own argument.
                CommonAnimGuideEnableDialogActivity.launch(activity, true, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(phone.clean.master.battery.antivirus.ora.R.string.app_name)), activity.getString(phone.clean.master.battery.antivirus.ora.R.string.app_name));
                return;
            }
            case 12: {
                OppoPermissionUtil util = (OppoPermissionUtil) first;
                Activity activity = (Activity) second;
                // Opens OppoAntiKilledGuideDialogActivity on top of the given activity.
                Intent intent = new Intent(activity, OppoAntiKilledGuideDialogActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 13: {
                VendorPermissionUtil vendor = (VendorPermissionUtil) first;
                Activity activity = (Activity) second;
                // Opens VivoAntiKilledGuideDialogActivity on top of the given activity.
                Intent intent = new Intent(activity, VivoAntiKilledGuideDialogActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 14: {
                BillingManager.PurchaseCallback callback = (BillingManager.PurchaseCallback) first;
                BillingError[] errors = (BillingError[]) second;
                // Index 0 is read without a check, so the array must hold at least one error; an
                // empty array throws ArrayIndexOutOfBoundsException, and any extra elements are
                // ignored.
                callback.onError(errors[0]);
                return;
            }
            case 15: BiddingBaseManager.c((BiddingBaseManager) first, (BiddingSignals) second); return;
            case 16: BannerAd$adPlayCallback$1.b((BannerAd) first, (VungleError) second); return;
            case 17: DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) first, (Throwable) second); return;
            // Kinds 18 to 21 use fully qualified names because nested names such as b_2 repeat
            // across the versioned adapter packages.
            case 18: io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2) first, (LoadAdError) second); return;
            case 19: io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2.b_2) first, (RewardedAd) second); return;
            case 20: io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c.c_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c.c_2) first, (AdValue) second); return;
            case 21: io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b_2) first, (AdManagerInterstitialAd) second); return;
            case 22: MediaSourceList.a_2.b((MediaSourceList.a_2) first, (Pair) second); return;
            // Kinds 23 and 24 both reach the audio event dispatcher: 23 with decoder counters and
            // 24 with an exception.
            case 23: AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) first, (DecoderCounters) second); return;
            case 24: AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) first, (Exception) second); return;
            case 25: DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second); return;
            case 26: HlsSampleStreamWrapper.a((HlsSampleStreamWrapper) first, (io.bidmachine.media3.exoplayer.hls.c) second); return;
            case 27: AdsMediaSource.b((AdsMediaSource) first, (AdsMediaSource.c) second); return;
            case 28: PreloadMediaSource.c.a((PreloadMediaSource.c) first, (MediaPeriod) second); return;
            default: SphericalGLSurfaceView.b((SphericalGLSurfaceView) first, (SurfaceTexture) second);
        }
    }
}
