/*
 * Each instance stores a target object and an integer type, and every callback casts the target to
 * the class it needs and forwards to it. apply, execute, onFinished, get, invoke and onSuccess
 * branch on the type because they serve several target classes. Every other method ignores the
 * type, so the caller must build each instance with a target that matches the interface it is
 * registered under. Callbacks cover ad load retries, error delivery, arrival of the native
 * Crashlytics component, dialog image binding, builder setters, media3 listener events, WebView
 * bridge messages and topic sync.
 */
package app.async.dispatch;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.p1_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.explorestack.protobuf.adcom.Context;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.permissionguide.activity.MeizuAntiKilledGuideDialogActivity.MeizuAntiKilledDialog;
import com.welvelix.common.ui.dialog.ThDialog;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.bidmachine.BidToken;
import io.bidmachine.Executable;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.TargetingParams;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.iab.mraid.MraidAdView;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.App;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import org.json.JSONException;

import phone.clean.master.battery.antivirus.ora.R;

import adcore.AdRequest;
import androidx.media3.common.text.CueGroup;
import app.ads.admob.AdmobAppOpenCallback;
import app.support.FeatureSwitches;
import ads.mediation.LoadStateListener;
import deferred.DeferredValue;
import deferred.ResultFuture;
import errors.ErrorDispatcher;
import events.EventHub;
import appinfo.AppInfo;
import messaging.TopicSubscriber;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;
import util.function.Mapper;
import webbridge.ReplyProxy;
import webbridge.WebMessage;
import webbridge.WebMessaging;

public final class MeizuGuideClickListener implements
    androidx.media3.common.util.ListenerSet.Event,
    androidx.media3.common.util.Consumer,
    AdRequest.Callback,
    com.applovin.impl.d0_2.c,
    Mapper,
    IUnityAdsTokenListener,
    EventHub.Listener,
    DeferredValue.Handler,
    OnSuccessListener,
    SuccessContinuation,
    ThDialog.ThDialogBuilder.ViewBinder,
    WebMessaging.MessageListener,
    LazyValue,
  Executable,
  io.bidmachine.util.Executable,
  Runnable
{
  /**
   * Read only by the branching methods; any other method behaves the same whatever the value.
   */
  public final int type;
  /**
   * Cast to a different class in each method, so a mismatched target fails at that cast with
   * ClassCastException.
   */
  public final Object target;

  public MeizuGuideClickListener(Object obj, int type) {
    this.type = type;
    this.target = obj;
  }

  /**
   * The type is never read here, so the target must always be a LoadStateListener, whose provider
   * is asked to load again.
   */
  @Override
  public final void run() {
    // Type 5: the app-open load failed; retry it once the scheduler's delay has passed.
    ((ads.mediation.LoadStateListener) this.target).provider.doLoadAd();
  }

  @Override
  public final void a(View view) {
    p1_2.h((p1_2) this.target, view);
  }

  @Override
  public final void accept(Object obj) {
    // Here the target is the error and the argument is the listener, the reverse of most methods.
    // The stored Throwable must be an Exception, or the cast fails.
    Throwable error = (Throwable) this.target;
    ((ErrorDispatcher.Listener) obj).onError((Exception) error);
  }

  @Override
  public final Object apply(Object obj) {
    // Type 7 forwards the target and argument to the ad class's v method. Every other type
    // forwards them to AppLovinNativeAdImpl.c.
    switch (this.type) {
      case 7:
        return com.applovin.impl.sdk.ad.b_2.v(
            (com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) obj);
      default:
        return AppLovinNativeAdImpl.c(
            (AppLovinNativeAdImpl) this.target, (v4_2) obj);
    }
  }


  @Override
  public final void handle(ResultFuture future) {
    // When the deferred native component resolves, it is stored in the holder. The debug line is
    // written only when the FirebaseCrashlytics tag is loggable at DEBUG (level 3).
    NativeComponentHolder holder = (NativeComponentHolder) this.target;
    holder.getClass();
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    NativeComponent component = (NativeComponent) future.get();
    holder.component.set(component);
  }

  @Override
  public final void bindView(View view) {
    // The target must also be a FeatureSwitches.PermissionSlide. This tints the background panel
    // with the slide's colour and sets the app image, without touching any icon.
    AppInfo info = (AppInfo) this.target;
    int flags = MeizuAntiKilledDialog.noFlags;
    ImageView view2 = (ImageView) view.findViewById(R.id.iv_background_panel);
    FeatureSwitches.PermissionSlide slide = (FeatureSwitches.PermissionSlide) info;
    view2.setColorFilter(slide.getBackgroundColor());
    ((ImageView) view.findViewById(R.id.iv_app))
        .setImageDrawable(slide.getBackgroundDrawable());
  }

  @Override
  public final void execute(Object str) {
    int type = this.type;
    Object obj = this.target;
    // The argument's class depends on the branch: a String for setUa at 18, a store result at 19,
    // an Integer at 20, a String array at 21, and a String for MraidAdView otherwise.
    switch (type) {
      case 18:
        ((Context.Device.Builder) obj).setUa((String) str);
        return;
      case 19:
        ((io.bidmachine.u0_2.d_2) obj).onLoadFromStoreSuccess((io.bidmachine.u0_2.b_2) str);
        return;
      case 20:
        ((ContextualData.ImpressionData.Builder) obj)
            .setImimd((Integer) str);
        return;
      case 21:
        TargetingParams.a((App.Builder) obj, (String[]) str);
        return;
      default:
        MraidAdView.e(
            (MraidAdView) obj, (String) str);
    }
  }

  @Override
  public final void onFinished() {
    int type = this.type;
    Object obj = this.target;
    switch (type) {
      // Type 3 expects an Admob app-open callback and anything else a LoadStateListener. Either
      // way the retry loads again through that object's provider.
      case 3:
        ((AdmobAppOpenCallback) obj).provider.doLoadAd();
        return;
      default:
        ((LoadStateListener) obj).provider.doLoadAd();
    }
  }

  @Override
  public final Object get() {
    int type = this.type;
    Object obj = this.target;
    // Each type expects a different target class, and a mismatched pair fails at the cast. Any
    // type outside 17 and 22 to 26 goes to WaterfallLoader.
    switch (type) {
      case 17:
        return io.bidmachine.d0_2.c((BidToken) obj);
      case 22:
        return io.bidmachine.ads.networks.adaptiverendering.f_2.h((Rendering.Phase.ViewComponent.ViewComponentType) obj);
      case 23:
        return io.bidmachine.ads.networks.adaptiverendering.f_2.e((Rendering.Orientation) obj);
      case 24:
        return io.bidmachine.ads.networks.gam.g_2.b((NetworkAdUnit) obj);
      case 25:
        return InternalAd.f((InternalAd) obj);
      case 26:
        return io.bidmachine.ads.networks.gam_dynamic.t_2.d((io.bidmachine.ads.networks.gam_dynamic.t_2) obj);
      default:
        return WaterfallLoader.f((WaterfallLoader) obj);
    }
  }

  @Override
  public final void invoke(Object listener) {
    Object obj = this.target;
    // Type 0 reports the changed player error and type 1 delivers a cue group. Any other type
    // hands a List target and the listener on together.
    switch (this.type) {
      case 0:
        PlaybackInfo playbackInfo = (PlaybackInfo) obj;
        ((Player.Listener) listener)
            .onPlayerErrorChanged(playbackInfo.playbackError);
        return;
      case 1:
        CueGroup captionGroup = (CueGroup) obj;
        ((Player.Listener) listener).onCues(captionGroup);
        return;
      default:
        io.bidmachine.media3.exoplayer.t_2.d_2.e((List) obj, (Player.Listener) listener);
    }
  }


  @Override
  public final void onPostMessage(WebView webView, WebMessage bridgeRequest, Uri originUrl, boolean run, ReplyProxy targetPageMessagingProtocol)
      throws
      JSONException {
    ((WebViewBridgeInterface) this.target).onHandleCallback(webView, bridgeRequest, originUrl
        , run, targetPageMessagingProtocol);
  }

  @Override
  public final void onSuccess(Object obj) {
    int type = this.type;
    Object owner = this.target;
    // For type 12 the argument is a TopicSubscriber, and its sync starts only when the check on
    // the messaging instance passes. Any other type expects an AndroidPlatform target and an
    // AppSetIdInfo argument.
    switch (type) {
      case 12:
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) owner;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        if (firebaseMessaging.g.b()) {
          subscriber.startSync();
        }
        return;
      default:
        AndroidPlatform.a((AndroidPlatform) owner, (AppSetIdInfo) obj);
    }
  }

  @Override
  public final void onUnityAdsTokenReady(String token) {
    UnityMediationAdapter.a(
        (SignalCallbacks) this.target, token);
  }

  @Override
  public final Task then(Object obj) {
    // The returned task is already complete and holds the stored target as its result, whatever
    // container arrives.
    com.google.firebase.remoteconfig.internal.c.a_2 response = (com.google.firebase.remoteconfig.internal.c.a_2) this.target;
    com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) obj;
    int[] codes = com.google.firebase.remoteconfig.internal.c.k;
    return Tasks.forResult(response);
  }
}
