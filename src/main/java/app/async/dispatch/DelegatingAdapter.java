/*
 * Implements many single-method callback interfaces at once, so one object type can stand in for
 * many small callbacks. Each callback casts target to the type it expects and calls into it. Only
 * apply, invoke, execute(Object), then and get read kind. The other callbacks ignore kind and
 * always use the same target type. A caller must pair target with the kind and the interface it
 * will be called through, because a wrong pairing only shows up as a ClassCastException when the
 * callback fires. Both fields are final and set once, so the object holds no changing state of its
 * own.
 */
package app.async.dispatch;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.explorestack.protobuf.adcom.Context;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.l6_2;
import com.ironsource.n6_2;
import com.ironsource.qe_2;
import com.ironsource.ue_2;
import com.ironsource.v5_2;

import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachineFetcher;
import io.bidmachine.Executable;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.i1_2;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import abtesting.ExperimentException;
import abtesting.ExperimentManager;
import analytics.BundleEventListener;
import app.ads.admob.NativeAdListener;
import androidx.media3.common.util.ListenerSet;
import codecs.CodecInfo;
import codecs.CodecSelector;
import configstorage.ConfigCache;
import configstorage.ConfigFileStore;
import crashanalytics.EventLoggerAdapter;
import crashreports.RolloutsListener;
import deferred.DeferredValue;
import deferred.ResultFuture;
import exoutil.ExoLogger;
import exoutil.ListenerRegistry;
import exoutil.MathUtil;
import gam.RewardedMediationAd;
import lookup.KeyedData;
import util.function.Mapper;
import notifier.TaskNotifier;
import persistence.SyncGuard;
import app.async.dispatch.PlaybackInfo;
import playbackanalytics.AnalyticsListener;
import configclient.RemoteConfigClient;
import remoteconfig.RemoteConfigException;
import tasks.AccessibilityLaunchTask;
import rollouts.RolloutsHandler;
import rolloutsinterop.RolloutsInterop;
import rolloutstate.RolloutsState;
import rolloutstate.RolloutsSubscriber;
import seeking.BinarySeeker;
import seeking.StreamInfo;
import taskutil.BackgroundTasks;
import transport.TransportContext;
import uploads.Uploader;
import videoframes.FrameReleaseHelper;

// Forwards each callback to the wrapped target; where one method serves several callers, kind picks the branch.
@SuppressWarnings("java:S1174") public final class DelegatingAdapter implements ListenerSet.Event, CodecSelector.ScoreProvider,
            TaskNotifier.Listener, Mapper, OnUserEarnedRewardListener, SyncGuard.CriticalSection, ListenerRegistry.Event,
            BinarySeeker.TimestampConverter, FrameReleaseHelper.DisplayHelper.Listener, BundleEventListener, DeferredValue.Handler,
            Continuation, com.ironsource.d0_2, ue_2, n6_2, KeyedData.KeyChecker, LazyValue, ThrowableRunnable, Executable
{

    /**
     * Receiver of every forwarded call; its runtime type must match the cast made by whichever
     * callback is invoked.
     */
    public final Object target;

    /**
     * Read only by the switch-based callbacks; a value no case lists is not rejected but goes to
     * that switch's default branch and its target type.
     */
    public final int kind;


    /**
     * Stores both values as given; nothing here checks that kind fits the type of target.
     */
    public DelegatingAdapter(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    /**
     * The three overloads named a ignore kind and pass target to a static helper on the class
     * target is cast to, with the arguments unchanged, returning whatever that helper returns.
     */
    @Override
    public final com.ironsource.a0_2 a(final com.ironsource.b0_2 initData, final com.ironsource.h0_2 listener)
    {
        return l6_2.m((l6_2) target, initData, listener);
    }

    @Override
    public final l6_2 a(final boolean enabled)
    {
        return v5_2.b((v5_2) target, enabled);
    }

    @Override
    public final void a(final qe_2 listener)
    {
        com.ironsource.sdk.controller.v_2.c((com.ironsource.sdk.controller.v_2) target, listener);
    }

    /**
     * JSONObject.has is true for any key present, including one mapped to JSONObject.NULL, so this
     * reports presence of the key rather than a usable value.
     */
    @Override
    public final boolean exists(final String key)
    {
        return ((JSONObject) target).has(key);
    }

    /**
     * Kind 3 sends a v4_2 argument through the static helper on the b_2 target; every other kind
     * expects a native ad target and a JSONArray argument.
     */
    @Override
    public final Object apply(final Object o)
    {
        switch (kind)
        {
            case 3:
                return com.applovin.impl.sdk.ad.b_2.a((com.applovin.impl.sdk.ad.b_2) target, (v4_2) o);
            default:
                return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) target, (JSONArray) o);
        }
    }

    /**
     * Runs once the deferred interop is available: future.get() supplies the RolloutsInterop that
     * target is registered with. The debug line is written only when the tag is loggable at DEBUG.
     */
    @Override
    public final void registerSubscriber(final ResultFuture future)
    {
        final RolloutsListener listener = (RolloutsListener) target;
        ((RolloutsInterop) future.get()).register(listener);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
    }

    @Override
    public final void logEvent(final Bundle event)
    {
        ((EventLoggerAdapter) target).logger.logEvent(event);
    }

    /**
     * Example for a 60 Hz display: (long) (1E09 / 60) = 16,666,666 ns per vsync, and the offset is
     * 16,666,666 * 80 / 100 = 13,333,332 ns. The chained assignment makes the offset use the
     * duration just stored, so both always come from the same refresh rate.
     */
    @SuppressWarnings("deprecation")
    public final void updateRefreshRate(final Display display)
    {
        final FrameReleaseHelper frameHelper = (FrameReleaseHelper) target;
        if (display != null)
        {
            // Vsync duration in nanoseconds; the offset is 80% of it.
            frameHelper.vsyncOffsetNs = (frameHelper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else
        {
            ExoLogger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get Long.MIN_VALUE + 1, the value media3 uses as C.TIME_UNSET, so
            // neither keeps a value from an earlier display.
            frameHelper.vsyncDurationNs = -9223372036854775807L;
            frameHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    /**
     * Listener-set event: o is the listener being notified and target carries the event data. Kind
     * 0 hands the listener the N field of the wrapper's outer instance. Kinds 7 and 8 deliver
     * playback state and metadata. Every other kind only calls getClass on the listener, which
     * throws for a null listener and otherwise has no effect.
     */
    @Override
    public final void invoke(final Object o)
    {
        switch (kind)
        {
            case 0:
                final androidx.media3.exoplayer.e_2.b_2 wrapper = (androidx.media3.exoplayer.e_2.b_2) target;
                ((app.dispatch.Player.Listener) o).onUpdate(wrapper.this$0.N);
                return;
            case 7:
                final PlaybackInfo state = (PlaybackInfo) target;
                final playback.Player.Listener listener = (playback.Player.Listener) o;
                listener.onPlaybackStateChanged(state.playbackState);
                return;
            case 8:
                final Metadata metadata = (Metadata) target;
                ((playback.Player.Listener) o).onMetadata(metadata);
                return;
            default:
                ((AnalyticsListener) o).getClass();
        }
    }

    /**
     * Applies the value o to a protobuf builder held in target. Kinds 22 and 23 call a setter
     * directly. Kind 24 goes through i1_2.b with an AdsType, and any other kind goes through
     * i1_2.a with an impression-data builder.
     */
    @Override
    public final void execute(final Object o)
    {
        switch (kind)
        {
            case 22:
                ((RequestTokenPayload.Builder) target).setDeviceData((Device.Builder) o);
                return;
            case 23:
                ((Context.Device.Builder) target).setMccmnc((String) o);
                return;
            case 24:
                i1_2.b((ContextualData.Builder) target, (AdsType) o);
                return;
            default:
                i1_2.a((ContextualData.ImpressionData.Builder) target, o);
        }
    }

    /**
     * Kind 14 copies the finished task's outcome into the TaskCompletionSource target. A success
     * sets the result, and a failure carrying an exception sets that exception. A failure with no
     * exception, such as a cancelled task, leaves the source unset. In that branch then returns
     * null. Any other kind treats target as the remote config client and returns whether
     * activation went ahead.
     */
    @Override
    public final Object then(final Task task)
    {
        switch (kind)
        {
            case 14:
                final TaskCompletionSource source = (TaskCompletionSource) target;
                final ExecutorService executor = BackgroundTasks.EXECUTOR;
                if (task.isSuccessful())
                    source.setResult(task.getResult());
                else if (task.getException() != null)
                    source.setException(task.getException());
                return null;
            default:
                final RemoteConfigClient client = (RemoteConfigClient) target;
                client.getClass();

                // Only a successful task does any work; a failed one leaves the cache and file
                // alone and false is returned.
                final boolean isSuccessful = task.isSuccessful();
                boolean activated = false;
                if (isSuccessful)
                {
                    // The in-memory cache is cleared first, by pointing its cached task at a
                    // completed null result, and then the backing file is deleted. Each step holds
                    // the lock of the object it changes.
                    final ConfigCache configCache = client.fetchedConfigs;
                    synchronized (configCache)
                    {
                        configCache.cachedTask = Tasks.forResult(null);
                    }
                    final ConfigFileStore storage = configCache.storage;
                    synchronized (storage)
                    {
                        storage.context.deleteFile(storage.fileName);
                    }

                    // The task result is the activated config set; the JSONArray in its d field is
                    // what toExperimentList parses.
                    final com.google.firebase.remoteconfig.internal.b_2 getActivatedConfigs = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
                    if (getActivatedConfigs != null)
                    {
                        final JSONArray jsonArray = getActivatedConfigs.d;
                        final ExperimentManager listener = client.abTesting;
                        if (listener != null)
                        {
                            // Parse and update failures are only logged, so a malformed or
                            // rejected experiment list does not stop the rollouts publishing below
                            // or the true result.
                            try
                            {
                                listener.updateExperiments(RemoteConfigClient.toExperimentList(jsonArray));
                            } catch (final JSONException e)
                            {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (final ExperimentException e)
                            {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }

                        RolloutsHandler rolloutsStateSubscriptionsHandler = client.rolloutsHandler;
                        rolloutsStateSubscriptionsHandler.getClass();

                        // The rollouts state is mapped once and the same instance goes into the
                        // task queued on the handler's executor for each subscriber. A mapping
                        // failure is logged and skips every subscriber for this activation.
                        try {
                            final RolloutsState mapToRolloutsState = rolloutsStateSubscriptionsHandler.mapper.toRolloutsState(getActivatedConfigs);
                            for (final RolloutsSubscriber subscriber : rolloutsStateSubscriptionsHandler.subscribers){
                                rolloutsStateSubscriptionsHandler.executor.execute(new AccessibilityLaunchTask(0, subscriber, mapToRolloutsState));
                            }
                        }
                        catch (final RemoteConfigException e) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e);
                        }
                    }
                    else
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");

                    // Reached for every successful task, even when the activated configs were null
                    // or publishing failed, so true means only that the fetch task succeeded.
                    activated = true;
                }

                return activated;
        }
    }

    /**
     * Multiplies before dividing to keep sub-second precision, then clamps into [0, totalSamples -
     * 1]. Example at 44,100 Hz: 500,000 us gives 500,000 * 44,100 / 1,000,000 = 22,050, and any
     * time past the end maps to the last sample. timeUs * sampleRate must fit in a long.
     */
    @Override
    public final long timeUsToTargetTime(final long timeUs)
    {
        final StreamInfo streamInfo = (StreamInfo) target;
        return MathUtil.constrain(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public final void onNotify()
    {
        ((NativeAdListener) target).callback.onComplete();
    }

    /**
     * Scores 1 only when the codec's MIME type equals format.m or the alternative type
     * CodecSelector derives for the format, and the codec also reports the format supported with
     * false as its second argument. The || short-circuits, so isFormatSupported runs only for
     * codecs whose MIME type matched. A null format.m simply fails equals, but codecInfo.mimeType
     * must be non-null.
     */
    @Override
    public final int getScore(final Object o)
    {
        final androidx.media3.common.a_2 format = (androidx.media3.common.a_2) target;
        final CodecInfo codecInfo = (CodecInfo) o;
        final Pattern codecIdPattern = CodecSelector.CODEC_ID_PATTERN;
        final String sampleMimeType = format.m;
        final String mimeType = codecInfo.mimeType;
        return (!mimeType.equals(sampleMimeType) && !mimeType.equals(CodecSelector.alternativeMimeType(format)) ? 0 : 1) == 0
                || !codecInfo.isFormatSupported(format, false) ? 0 : 1;
    }

    /**
     * Every active transport context from the event store is passed to the scheduler with the
     * argument 1; null is returned because there is no result to give.
     */
    @Override
    public final Object execute()
    {
        final Uploader uploader = (Uploader) target;
        for (final TransportContext initializing : uploader.eventStore.loadActiveContexts())
            uploader.scheduler.schedule(initializing, 1);
        return null;
    }

    @Override
    public final void run()
    {
        io.bidmachine.c0_2.b((android.content.Context) target);
    }

    /**
     * The mediation callback may not be set; without one the reward is dropped, not stored for
     * later.
     */
    @Override
    public final void onUserEarnedReward(final RewardItem rewardItem)
    {
        final MediationRewardedAdCallback callback = ((RewardedMediationAd) target).rewardedAdCallback;
        if (callback != null)
            callback.onUserEarnedReward(rewardItem);
    }

    /**
     * Each listed kind routes to a static helper on target's type, and any other kind falls
     * through to InternalAd.h. This method keeps no copy of the result, so every call runs the
     * helper again.
     */
    @Override
    public final Object get()
    {
        switch (kind)
        {
            case 20:
                return BidMachineFetcher.b((AdRequest) target);
            case 26:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.f((Rendering.Phase.ViewComponent.Layout.Constraint.Anchor) target);
            case 27:
                return InternalGAMAd.a((InternalGAMAd) target);
            case 28:
                return io.bidmachine.ads.networks.gam_dynamic.j_2.b((NetworkAdUnit) target);
            default:
                return InternalAd.h((InternalAd) target);
        }
    }

}
