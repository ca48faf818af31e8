/*
 * Adapts a single object to many unrelated callback interfaces. Each instance holds a target and
 * an integer type, and each interface method casts the target to the class it needs and forwards
 * the call. Most methods ignore the type, so the caller must pair a target with the interface
 * whose method will actually be called. onFinished, get, invoke and run branch on the type to
 * choose among targets. The work covered includes video frame timing, subtitle sample encoding,
 * fast-scroll dragging, activity results, ad retries, remote-config fetches, media3 listener
 * events, update fallbacks and FLAC seek conversion.
 */
package app.async.dispatch;

import android.graphics.Rect;
import android.net.Uri;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.a7_2;
import com.applovin.impl.v4_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.explorestack.protobuf.adcom.Context;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity.VivoHowToDialog;
import com.welvelix.common.ui.dialog.ThDialog;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import io.bidmachine.BidMachine;
import io.bidmachine.BidToken;
import io.bidmachine.Executable;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import org.json.JSONException;

import phone.clean.master.battery.antivirus.ora.R;

import adcore.AdRequest;
import logging.Logger;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player;
import logutil.LogHelper;
import androidx.media3.common.util.Util;
import app.foreground.ServiceStarter;
import app.activity.ThinkActivity;
import app.callback2.DispatchingCallback;
import ads.mediation.MaxAdProvider;
import app.ads.admob.InterstitialLoadCallback;
import ads.mediation.InterstitialLoadListener;
import app.support.FeatureSwitches;
import app.ui.widget.StoreLauncher;
import androidx.core.content.ContextCompat;
import concurrent.TaskUtils;
import extractor.BinarySeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import fastscroll.FastScroller;
import fastscroll.RecyclerScrollHelper;
import appinfo.AppInfo;
import androidx.core.math.MathUtils;
import androidx.media3.common.Metadata;
import androidx.media3.common.MediaMetadata;
import player.PlayerImpl;
import configclient.RemoteConfigClient;
import runner.JobRunner;
import scroll.ScrollBridge;
import signals.SignalSource;
import subtitles.SubtitleExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.common.Tracks;
import util.function.Mapper;
import update.MarketFallbackCallback;
import update.UpdateCallback;
import update.UpdateController;
import video.FrameReleaseHelper;
import webbridge.ReplyProxy;
import webbridge.WebMessage;
import webbridge.WebMessaging;
import work.Job;

public final class ActivityResultCallback implements
        androidx.media3.common.util.ListenerSet.Event,
        androidx.media3.exoplayer.g_2.e_2,
        FrameReleaseHelper.DisplayHelper.Listener,
        BinarySeeker.TimestampConverter,
        androidx.media3.common.util.Consumer,
        AdRequest.Callback,
        AppLovinSdk.SdkInitializationListener,
        Mapper,
        LoginClient.c,
        JobRunner.Work,
        ScrollBridge.Handler,
        SignalSource.Receiver,
        Continuation,
        OnSuccessListener,
        SuccessContinuation,
        androidx.activity.result.ActivityResultCallback, Runnable, OnFailureListener,
        ThDialog.ThDialogBuilder.ViewBinder,
        ServiceStarter.ResultCallback,
        WebMessaging.MessageListener,
        LazyValue,
        ThrowableRunnable,
        Executable {
  /**
   * Only onFinished, get, invoke and run read this value; every other method ignores it.
   */
  public final int type;
  /**
   * Every method casts this object to the class it expects, so a target of the wrong class fails
   * with ClassCastException at that cast.
   */
  public final Object target;

  public ActivityResultCallback(Object obj, int type) {
    this.type = type;
    this.target = obj;
  }

  /**
   * Recomputes the helper's vsync timing from the display's refresh rate. At 60 Hz the frame lasts
   * (long)(1e9 / 60) = 16666666 ns, and the offset is 16666666 * 80 / 100 = 13333332 ns.
   */
  public final void updateRefreshRate(Display display) {
    long frameDurationNs;
    FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
    helper.getClass();
    if (display != null) {
      frameDurationNs = (long) (1.0E9d / ((double) display.getRefreshRate()));
      helper.vsyncDurationNs = frameDurationNs;
      // Multiplying by 80 before dividing by 100 keeps integer precision. Dividing first would
      // give 166666 * 80 = 13333280 for the 60 Hz case.
      helper.vsyncOffsetNs = (frameDurationNs * 80) / 100;
    } else {
      LogHelper.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      // With no display, both fields get Long.MIN_VALUE + 1 instead of a computed duration.
      helper.vsyncDurationNs = -9223372036854775807L;
      helper.vsyncOffsetNs = -9223372036854775807L;
    }
  }

  @Override
  public final void accept(Object obj) {
    // Encodes each cue batch and always keeps it in samples, but writes it out only when no seek
    // time is set or the batch starts at or after that time.
    SubtitleExtractor subtitleExtractor = (SubtitleExtractor) this.target;
    CuesWithTiming timedCues = (CuesWithTiming) obj;
    subtitleExtractor.getClass();
    long startTimeUs = timedCues.startTimeUs;
    subtitleExtractor.encoder.getClass();
    byte[] encoded = subtitleExtractor.encoder.encode(timedCues.cues, timedCues.durationUs);
    SubtitleExtractor.Sample sample = new SubtitleExtractor.Sample(startTimeUs, encoded);
    subtitleExtractor.samples.add(sample);
    long seekTimeUs = subtitleExtractor.seekTimeUs;
    // With seekTimeUs at 5000000, a batch starting at 4000000 is stored but not written, while a
    // batch starting at 5000000 is written.
    if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
      subtitleExtractor.writeSample(sample);
    }
  }

  @Override
  public final Object apply(Object obj) {
    return a7_2.e1((a7_2) this.target, (v4_2) obj);
  }

  @Override
  public final void onResult(boolean success) {
    // Relays the success flag to the target callback. With a null target the result is dropped.
    ServiceStarter.ResultCallback callback = (ServiceStarter.ResultCallback) this.target;
    Logger logger = ServiceStarter.logger;
    if (callback != null) {
      callback.onResult(success);
    }
  }

  @Override
  public final void bindView(View view) {
    // The target is cast to both AppInfo and FeatureSwitches.PermissionSlide, so it must be both.
    // The bound view needs the iv_background_panel, iv_app and iv_app_icon ids, or a null view
    // fails at the call.
    AppInfo appInfo = (AppInfo) this.target;
    int dialogType = VivoHowToDialog.defaultType;
    ImageView imageView = (ImageView) view.findViewById(R.id.iv_background_panel);
    FeatureSwitches.PermissionSlide slide = (FeatureSwitches.PermissionSlide) appInfo;
    // Tints the background panel with the slide's colour. It then fills the app image from the
    // slide and the icon from the launcher drawable.
    imageView.setColorFilter(slide.getBackgroundColor());
    ((ImageView) view.findViewById(R.id.iv_app))
        .setImageDrawable(slide.getBackgroundDrawable());
    ((ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon))
        .setImageDrawable(
            ContextCompat.getDrawable(slide.context, R.drawable.ic_launcher_big));
  }

  /**
   * Drives thumb dragging for a fast scroller. A press on the visible thumb starts a drag, each
   * move maps the thumb offset to a RecyclerView position, and release or cancel ends the drag.
   * The return value is whether a drag is active, so touches are consumed only while dragging.
   */
  public final boolean handleTouch(Object event) {
    FastScroller scroller = (FastScroller) this.target;
    MotionEvent motionEvent = (MotionEvent) event;
    // A disabled scroller never consumes touches.
    if (!scroller.enabled) {
      return false;
    }
    float x = motionEvent.getX();
    float y = motionEvent.getY();
    scroller.getPadding();
    int action = motionEvent.getAction();
    View view = scroller.view;
    // Action values are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel.
    if (action != 0) {
      if (action != 1) {
        if (action == 2) {
          if (scroller.dragging) {
            // The thumb's new top is its offset at press time plus the finger's vertical travel
            // since then.
            int height = scroller.downOffset + ((int) (y - scroller.downY));
            Rect rect = scroller.getPadding();
            int height2 = (view.getHeight() - rect.top) - rect.bottom;
            int thumbHeight = scroller.thumbHeight;
            int trackHeight = height2 - thumbHeight;
            // The offset is clamped to the track, which is the padded height minus the thumb, and
            // then turned into a fraction. With an 800 px track and offset 400, the fraction is
            // 0.5. An offset of -30 clamps to 0.
            float fraction = (float) MathUtils.clamp(height, 0, trackHeight) / ((float) trackHeight);
            RecyclerScrollHelper helper = (RecyclerScrollHelper) scroller.scrollAdapter;
            RecyclerView recyclerView = helper.recyclerView;
            // Stops any ongoing fling so it doesn't keep moving the list after the jump.
            recyclerView.stopScroll();
            boolean sameItemSize = helper.sameItemSize;
            RecyclerView recyclerView2 = helper.recyclerView;
            // When items share one size, the target pixel offset splits into a whole item index
            // and a pixel remainder. Otherwise the fraction is scaled by the item count.
            if (sameItemSize) {
              int paddingTop =
                  ((int) (fraction * ((float) (recyclerView2.computeVerticalScrollRange() - recyclerView2.getHeight())))) - recyclerView.getPaddingTop();
              int itemHeight;
              if (recyclerView.getChildCount() == 0) {
                itemHeight = 0;
              } else {
                View childAt = recyclerView.getChildAt(0);
                Rect bounds = helper.itemBounds;
                recyclerView.getDecoratedBoundsWithMargins(childAt, bounds);
                itemHeight = bounds.height();
              }
              // With no child laid out there is no item height to divide by, so the move is
              // ignored but the drag stays active.
              if (itemHeight == 0) {
                return scroller.dragging;
              }
              // For example, a target of 1050 px with 100 px items gives index 10 and offset 10 *
              // 100 - 1050 = -50. The list then scrolls so that item 10 sits 50 px above the top,
              // before padding is applied. A negative target gives index 0.
              int max = Math.max(0, paddingTop / itemHeight);
              int offset = (itemHeight * max) - paddingTop;
              LinearLayoutManager layoutManager = helper.getLayoutManager();
              if (layoutManager != null) {
                // A grid holds spanCount items per row, so the row index is multiplied by the span
                // count to get the adapter position.
                layoutManager.scrollToPositionWithOffset(layoutManager instanceof GridLayoutManager
                    ? max * ((GridLayoutManager) layoutManager).getSpanCount() : max, offset - recyclerView.getPaddingTop());
              }
            } else {
              LinearLayoutManager layoutManager2 = helper.getLayoutManager();
              if (layoutManager2 != null) {
                // At the very top of the track the list jumps to item 0 with no offset.
                if (fraction <= 0.0f) {
                  layoutManager2.scrollToPositionWithOffset(0, 0);
                } else {
                  RecyclerView.LayoutManager manager = helper.getLayoutManager();
                  int itemCount =
                      manager == null ? 0 : manager.getItemCount();
                  // A full track selects the last item. Otherwise the index is rounded from the
                  // scaled fraction and clamped to the range 0 to itemCount - 1.
                  layoutManager2.scrollToPositionWithOffset(
                      MathUtils.clamp(
                          fraction >= 1.0f
                              ? itemCount - 1
                              : Math.round(
                              itemCount
                                  * fraction
                                  * (recyclerView2.computeVerticalScrollRange()
                                  - recyclerView2.getHeight()
                              )
                                  / recyclerView.computeVerticalScrollRange(
                              )
                          ),
                          0,
                          itemCount - 1
                      ),
                      -recyclerView.getPaddingTop()
                  );
                }
              }
            }
          }
        } else if (action == 3) {
          scroller.setDragging(false);
        }
      } else {
        // Releasing ends the drag the same way a cancel does.
        scroller.setDragging(false);
      }
    } else {
      View thumb = scroller.thumb;
      // A press counts only while the thumb is visible (alpha above 0) and lies inside the thumb's
      // bounds shifted by the view's scroll on both axes.
      if (thumb.getAlpha() > 0.0f) {
        int scrollX = view.getScrollX();
        int scrollY = view.getScrollY();
        if (scroller.isInRange(x, thumb.getLeft() - scrollX, thumb.getRight() - scrollX, view.getWidth())) {
          if (scroller.isInRange(y, thumb.getTop() - scrollY, thumb.getBottom() - scrollY, view.getHeight())) {
            // Records the press point and the current offset, so later moves are measured relative
            // to them.
            scroller.downY = y;
            scroller.downOffset = scroller.scrollOffset;
            scroller.setDragging(true);
          }
        }
      }
    }
    return scroller.dragging;
  }

  @Override
  public final void onActivityResult(Object obj) {
    ThinkActivity thinkActivity = (ThinkActivity) this.target;
    Boolean bool = (Boolean) obj;
    // The consumer is cleared after it runs, so each registered consumer receives one result at
    // most. With no consumer, the result is dropped.
    Consumer<Boolean> consumer = thinkActivity.resultCallback;
    if (consumer != null) {
      consumer.accept(bool);
      thinkActivity.resultCallback = null;
    }
  }

  @Override
  public final Object execute() {
    return ((Job) this.target).perform();
  }

  @Override
  public final void execute(Object obj) {
    ((Context.Device.Builder) this.target).setModel((String) obj);
  }

  @Override
  public final void onFinished() {
    int type = this.type;
    Object obj = this.target;
    // Type 6 retries through an InterstitialLoadCallback's provider. Any other type expects the
    // target to be an InterstitialLoadListener.
    switch (type) {
      case 6:
        ((InterstitialLoadCallback) obj).provider.doLoadAd();
        return;
      default:
        ((InterstitialLoadListener) obj).provider.doLoadAd();
    }
  }

  @Override
  public final Object get() {
    int type = this.type;
    Object obj = this.target;
    // Type 26 passes the target to BidMachine.f as a Boolean. Any other type treats the target as
    // a BidToken.
    switch (type) {
      case 26:
        return BidMachine.f((Boolean) obj);
      default:
        return io.bidmachine.d0_2.b_2.a((BidToken) obj);
    }
  }

  @Override
  public final void invoke(Object listener) {
    int type = this.type;
    Object obj = this.target;
    // The type selects which Player.Listener callback receives the target: 0 player error, 2
    // device info, 12 playback parameters, 13 media metadata, 14 tracks, and any other value
    // metadata.
    switch (type) {
      case 0:
        PlaybackInfo playbackInfo = (PlaybackInfo) obj;
        ((Player.Listener) listener).onPlayerError(playbackInfo.playbackError);
        return;
      case 2:
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        ((Player.Listener) listener).onDeviceInfoChanged(deviceInfo);
        return;
      case 12: {
        PlaybackInfo playerState = (PlaybackInfo) obj;
        Player.Listener playerListener = (Player.Listener) listener;
        int mode = PlayerImpl.DEFAULT_MODE;
        playerListener.onPlaybackParametersChanged(playerState.playbackParameters);
        return;
      }
      case 13: {
        MediaMetadata mediaDetails = (MediaMetadata) obj;
        Player.Listener playerListener = (Player.Listener) listener;
        int mode = PlayerImpl.DEFAULT_MODE;
        playerListener.onMediaMetadataChanged(mediaDetails);
        return;
      }
      case 14: {
        Tracks trackSet = (Tracks) obj;
        Player.Listener playerListener = (Player.Listener) listener;
        int mode = PlayerImpl.DEFAULT_MODE;
        playerListener.onTracksChanged(trackSet);
        return;
      }
      default: {
        Metadata entry = (Metadata) obj;
        ((Player.Listener) listener).onMetadata(entry);
      }
    }
  }

  @Override
  public final void onFailure(Exception exc) {
    UpdateCallback callback = (UpdateCallback) this.target;
    UpdateByGPController.LOG.error("Failed to request update", exc);
    // After logging, a non-null callback must be a MarketFallbackCallback. It opens the store
    // listing for this app's own package from the fallback's activity.
    if (callback != null) {
      MarketFallbackCallback fallback = (MarketFallbackCallback) callback;
      UpdateController.logger.debug("Update by GP unavailable, just go to the market");
      String packageName = fallback.host.context.getPackageName();
      StoreLauncher.openMarket(
          fallback.activity, packageName, "self", "update");
    }
  }

  @Override
  public final void onPostMessage(WebView webView, WebMessage bridgeRequest, Uri originUrl, boolean run, ReplyProxy targetPageMessagingProtocol)
      throws JSONException {
    ((WebViewBridgeInterface) this.target).onHandleCallback(webView, bridgeRequest, originUrl, run,
        targetPageMessagingProtocol);
  }

  @Override
  public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    Trace trace = (Trace) this.target;
    Logger logger = MaxAdProvider.LOG;
    // Stops the target trace when the SDK reports that initialization has finished, so the trace's
    // timing ends at that point.
    trace.stop();
  }

  @Override
  public final void onSuccess(Object obj) {
    RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
  }

  @Override
  public final void run() {
    // Type 6 is the interstitial retry that RetryScheduler posts as a Runnable.
    if (this.type == 6) {
      onFinished();
      return;
    }
    // Any other type treats the target as an Android Context.
    io.bidmachine.z_2.d((android.content.Context) this.target);
  }

  @Override
  public final Task then(Object obj) {
    // Once the prior task completes, this waits for both the fetched and the activated cache tasks
    // to finish, whether they succeed or fail. It then continues on the client's executor with a
    // DispatchingCallback that receives both tasks and type 5.
    RemoteConfigClient client = (RemoteConfigClient) this.target;
    Void ignored = (Void) obj;
    Task<com.google.firebase.remoteconfig.internal.b_2> fetchedTask = client.fetchedCache.b();
    Task<com.google.firebase.remoteconfig.internal.b_2> activatedTask = client.activatedCache.b();
    Task allTask = Tasks.whenAllComplete(fetchedTask, activatedTask);
    DispatchingCallback callback = new DispatchingCallback(client, fetchedTask, activatedTask, 5);
    return allTask.continueWithTask(client.executor, callback);
  }

  @Override
  public final Object then(Task task) {
    CountDownLatch countDownLatch = (CountDownLatch) this.target;
    ExecutorService executorService = TaskUtils.EXECUTOR;
    // Each completed task lowers the latch count by one, and threads waiting on the latch resume
    // when the count reaches zero. The continuation's result is always null.
    countDownLatch.countDown();
    return null;
  }

  @Override
  public final long timeUsToTargetTime(long timeUs) {
    FlacStreamMetadata streamMetadata = (FlacStreamMetadata) this.target;
    // Converts microseconds to a sample index, multiplying before dividing to keep precision. At
    // 44100 Hz, 1500000 us gives 1500000 * 44100 / 1000000 = 66150, capped at totalSamples - 1 and
    // floored at 0.
    return Util.constrainValue((timeUs * streamMetadata.sampleRate) / 1000000, 0,
        streamMetadata.totalSamples - 1);
  }
}
