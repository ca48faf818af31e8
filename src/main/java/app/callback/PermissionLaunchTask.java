/*
 * Packs one deferred call into a Runnable: the constructor stores a case number and two untyped
 * arguments, and run later uses the number to pick the call. Most cases cast first and second to
 * the types they need and pass them to a single static method. Cases 11 to 14 carry their own
 * work: a MiuiPermissionUtil call, opening a Settings screen followed by a guide dialog, starting
 * RuntimePermissionGuideActivity, and starting the Adjust SDK. Instances share no state.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Sa;
import com.inmobi.media.Va;
import com.inmobi.media.t3_2;
import com.inmobi.media.tc_2;
import com.ironsource.dj_2;
import com.ironsource.dl_2;
import com.ironsource.fj_2;
import com.ironsource.gl_2;
import com.ironsource.kr_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.rj_2;
import com.ironsource.vl_2;
import com.ironsource.xr_2$b;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.persistence.FilePreferences;

import concurrent.ResultFuture;
import concurrent.SettableResultFuture;

import iap.AdjustInitializer;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c;
import io.bidmachine.media3.common.SimpleBasePlayer;
import androidx.media3.common.VideoSize;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.audio.AudioSink;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.offline.DownloadService;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import app.analytics.DcIdStore;
import app.analytics.Logger2;

import permission.oem.MiuiPermissionUtil;
import permission.oem.OnePlusPermissionUtil;

import util.BoundCallback;

/**
 * Immutable: every field is final and set once. Running the same task again takes the same branch
 * with the same arguments.
 */
public final class PermissionLaunchTask implements Runnable {

    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run. Any value not listed from 0 to 28, negative values included,
     * falls to the default branch.
     */
    public final int kind;

    /**
     * Values are stored without checks. A kind paired with arguments of the wrong types fails only
     * when run casts them, with a ClassCastException on the thread that runs the task.
     */
    public PermissionLaunchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The fields are read into locals once, and every branch uses only these locals.
        int n = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (n) {
            case 0:
                Sa.a((Sa) first, (Va) second);
                return;
            case 1:
                com.inmobi.media.o1_2.b((com.inmobi.media.o1_2) first, (AdMetaInfo) second);
                return;
            case 2:
                t3_2.a((Integer) first, (Context) second);
                return;
            case 3:
                tc_2.a((tc_2) first, (String) second);
                return;
            case 4:
                dj_2.b((dj_2) first, (rj_2) second);
                return;
            case 5:
                dl_2.j((dl_2) first, (LevelPlayAdInfo) second);
                return;
            case 6:
                fj_2.c((fj_2) first, (IronSourceError) second);
                return;
            case 7:
                gl_2.l((gl_2) first, (LevelPlayAdInfo) second);
                return;
            case 8:
                LevelPlayNativeAd.b((LevelPlayNativeAd) first, (IronSourceError) second);
                return;
            case 9:
                vl_2.d((vl_2) first, (Runnable) second);
                return;
            case 10:
                xr_2$b.d((Context) first, (kr_2) second);
                return;
            case 11: {
                // util.getClass() discards its result. Its only effect is to throw
                // NullPointerException when first is null, before the static call, which is given
                // only the activity and the fixed code 34.
                MiuiPermissionUtil util = (MiuiPermissionUtil) first;
                Activity a2 = (Activity) second;
                Logger2 log = MiuiPermissionUtil.LOG;
                util.getClass();
                MiuiPermissionUtil.updateCallbackConfig(a2, 34);
                return;
            }
            case 12: {
                OnePlusPermissionUtil util = (OnePlusPermissionUtil) first;
                Activity a3 = (Activity) second;
                Logger2 log = OnePlusPermissionUtil.LOG;
                util.getClass();
                try {
                    // The explicit component names the Settings background-optimization app list.
                    // Where that activity does not exist, startActivity throws
                    // ActivityNotFoundException, which is logged and swallowed.
                    Intent bgOptimizeIntent = new Intent();
                    bgOptimizeIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$BgOptimizeAppListActivity"));
                    a3.startActivity(bgOptimizeIntent);
                } catch (ActivityNotFoundException e3) {
                    OnePlusPermissionUtil.LOG.error(null, e3);
                }
                // Runs whether or not the Settings screen opened, passing guide type 128 and the
                // same activity.
                CommonGuideDialogActivity.showGuideByType(128, a3);
                return;
            }
            case 13: {
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) first;
                List deniedPermissionGroups = (List) second;
                Logger2 requestLog = RuntimePermissionRequestActivity.LOG;
                activity.getClass();
                Logger2 guideLog = RuntimePermissionGuideActivity.LOG;
                Intent intent = new Intent(activity, RuntimePermissionGuideActivity.class);
                // second must be Serializable at run time or the cast throws ClassCastException.
                // The list travels under the key permission_groups.
                intent.putExtra("permission_groups", (Serializable) deniedPermissionGroups);
                // Passing 0 for both animation resources requests no transition animation.
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                return;
            }
            case 14: {
                AdjustInitializer.UserIdCallback userIdCallback = (AdjustInitializer.UserIdCallback) first;
                String firstUserId = (String) second;
                Logger2 log = AdjustInitializer.LOG;
                // The callback must be a BoundCallback whose target is the AdjustInitializer and
                // whose argument is an optional Runnable. Any other type throws ClassCastException
                // at these casts.
                BoundCallback bound = (BoundCallback) userIdCallback;
                AdjustInitializer owner = (AdjustInitializer) bound.target;
                Runnable callback = (Runnable) bound.argument;
                owner.getClass();
                log.debug("Got firebaseUserId, firebaseUser: " + firstUserId);
                Application application = owner.application;
                // owner.sandbox chooses the environment string: true gives sandbox and false gives
                // production. DEBUG logging is set only when debugLogging is true; otherwise WARN
                // is used.
                AdjustConfig adjustConfig = new AdjustConfig(application, owner.appToken, owner.sandbox ? "sandbox" : "production");
                adjustConfig.setLogLevel(owner.debugLogging ? LogLevel.DEBUG : LogLevel.WARN);
                // Both session callback parameters are added before Adjust.onCreate starts the SDK
                // with this config. dcid is added every time, taken from DcIdStore for this
                // application.
                Adjust.addSessionCallbackParameter("dcid", DcIdStore.getOrCreateId(owner.application));
                // A null user id adds no firebase_user_id parameter at all.
                if (firstUserId != null) {
                    Adjust.addSessionCallbackParameter("firebase_user_id", firstUserId);
                }
                Adjust.onCreate(adjustConfig);
                // The follow-up runs on this same thread right after Adjust.onCreate returns. A
                // null argument means there is nothing to run.
                if (callback != null) {
                    callback.run();
                    return;
                }
                return;
            }
            case 15:
                Store.a((Integer) first, (String) second);
                return;
            case 16:
                BannerAdImpl$adPlayCallback$1.e((BannerAdImpl) first, (VungleError) second);
                return;
            case 17:
                FilePreferences.a((FilePreferences) first, (Serializable) second);
                return;
            case 18:
                c.b_2.b((c.b_2) first, (LoadAdError) second);
                return;
            case 19:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.c.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.c) first, (AdValue) second);
                return;
            case 20:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2) first, (LoadAdError) second);
                return;
            case 21:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2) first, (LoadAdError) second);
                return;
            case 22:
                SimpleBasePlayer.a((SimpleBasePlayer) first, (ResultFuture) second);
                return;
            case 23:
                Util.e((SettableResultFuture) first, (ResultFuture) second);
                return;
            case 24:
                ExoPlayerImplInternal.a((ExoPlayerImplInternal) first, (PlayerMessage) second);
                return;
            case 25:
                DefaultAudioSink.b((AudioSink.Listener) first, (AudioSink.AudioTrackConfig) second);
                return;
            case 26:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            case 27:
                DownloadHelper.f((DownloadHelper) first, (IOException) second);
                return;
            case 28:
                DownloadService.b_2.a((DownloadService.b_2) first, (DownloadService) second);
                return;
            default:
                // Reached by kind 29 and by every other unmatched value, so an out-of-range kind
                // still tries these casts and this call.
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) first, (VideoSize) second);
                return;
        }
    }
}
