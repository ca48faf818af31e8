/*
 * Holds four untyped payload slots and implements six unrelated callback interfaces, so one
 * instance serves whichever callback it is registered for, and each method casts the slots to the
 * types that callback needs. UmpConsentHelper.requestUmp builds it as the failure listener for a
 * consent info update, passing the handler, consent information, timeout flag and failure runnable
 * in that order. The other methods do four jobs: report a failed video compression over a
 * Messenger, forward interstitial ad revenue and paid events, pass activity arguments through, and
 * turn a purchase query into an inventory result plus a background pass over unacknowledged
 * purchases. A caller must fill the slots in the order the chosen method casts them, or a
 * ClassCastException follows.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.callback.ActionRunnable;
import app.callback.BiActionRunnable;
import app.dispatch2.DispatchTask;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.applovin.impl.j2_2;
import com.applovin.impl.l;
import com.applovin.impl.m_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import ads.AdType;
import ads.mediation.MaxInterstitialAdProvider;
import ads.mediation.MaxILRDReportHelper;

import billing.BillingManager;

import util.function.Consumer2;

import inventory.InventoryResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import ora.lib.videocompress.service.VideoCompressService;

import app.foreground.FileStats;

import phone.clean.master.battery.antivirus.ora.R;

import purchase.PurchasesQueryListener;

import videocompress.VideoCompressResult;

public final class CallbackDispatcher implements ConsentInformation.OnConsentInfoUpdateFailureListener,
                                                 MaxAdRevenueListener,
                                                 PurchasesQueryListener,
                                                 com.applovin.impl.d_2.b_2,
                                                 Consumer2,
                                                 OnPaidEventListener {

  /**
   * The slots are only read by casting, and their meaning depends on which interface method the
   * instance was built for; nothing checks that the matching method is the one called.
   */
  public final Object payload1;
  public final Object payload2;
  public final Object payload3;
  public final Object payload4;

  public CallbackDispatcher(Object payload1, Object payload2, Object payload3, Object payload4) {
    this.payload1 = payload1;
    this.payload2 = payload2;
    this.payload3 = payload3;
    this.payload4 = payload4;
  }

  /**
   * Handles the failure of a compression, where the argument is cast to the Throwable that ended
   * it. payload1 is the output path, payload2 the result sent back, payload3 the Context for the
   * message text, and payload4 the reply Messenger.
   */
  @Override
  public final void accept(Object throwable) {
    final String compressFilePath = (String) payload1;
    final VideoCompressResult compressResult = (VideoCompressResult) payload2;
    final Context context = (Context) payload3;
    final Messenger callbackMessenger = (Messenger) payload4;
    final Throwable error = (Throwable) throwable;
    int code = VideoCompressService.CompressHandler.defaultCode;
    File compressFile = new File(compressFilePath);
    // Removes whatever was written at the output path so a failed run leaves no file there; a
    // missing file is skipped.
    if (compressFile.exists()) {
      FileStats.delete(compressFile);
    }
    // The result is marked failed with a fixed localized message; the Throwable's own text is not
    // copied into it.
    compressResult.success = false;
    compressResult.errorMessage = context.getString(R.string.error_occur_during_compress);
    int defaultValue = VideoCompressService.defaultValue;
    try {
      // Sends message code 6 carrying the serializable result under key compress_result. A
      // RemoteException is dropped without retry, so the caller gets no reply in that case.
      Message msg = Message.obtain(null, 6);
      Bundle data = new Bundle();
      data.putSerializable("compress_result", compressResult);
      msg.setData(data);
      callbackMessenger.send(msg);
    } catch (RemoteException e) {
    }
  }

  /**
   * Reports interstitial revenue. The slots hold the provider, activity, SDK name and ad unit id,
   * and each call passes them to MaxILRDReportHelper with AdType.Interstitial and the provider's
   * adManager.
   */
  @Override
  public final void onAdRevenuePaid(MaxAd ad) {
    final MaxInterstitialAdProvider adProvider = (MaxInterstitialAdProvider) payload1;
    final Activity activity = (Activity) payload2;
    final String adSdk = (String) payload3;
    final String adUnitId = (String) payload4;

    MaxILRDReportHelper.reportMaxIlrd(activity,
        AdType.Interstitial, ad, adSdk,
        adUnitId, adProvider.adManager);
  }

  /**
   * Casts the four slots and the activity and hands them unchanged to com.applovin.impl.j_2.b; it
   * has no logic of its own.
   */
  @Override
  public final void a(Activity activity) {
    final j2_2 informationViewLayout = (j2_2) payload1;
    final l parameters = (l) payload2;
    final m_2 firstCollectionListener = (m_2) payload3;
    final j_2 sdk = (j_2) payload4;
    final MaxDebuggerAdUnitDetailActivity debuggerActivity = (MaxDebuggerAdUnitDetailActivity) activity;

    com.applovin.impl.j_2.b(informationViewLayout, parameters, firstCollectionListener, sdk, debuggerActivity);
  }

  /**
   * Failure half of the listener pair registered by requestUmp. The payloads are, in order, the
   * handler, the consent information, the timeout flag and the failure runnable.
   */
  @Override
  public final void onConsentInfoUpdateFailure(FormError consentRequestError) {
    final Handler handler = (Handler) payload1;
    final ConsentInformation consentInfo = (ConsentInformation) payload2;
    final UmpConsentHelper.TimeoutState timeoutState = (UmpConsentHelper.TimeoutState) payload3;
    final Runnable onFail = (Runnable) payload4;

    // This handler is created fresh for each request, so clearing all its callbacks cancels only
    // that request's pending 10 second timeout.
    handler.removeCallbacksAndMessages(null);
    Logger2 logger = UmpConsentHelper.logger;
    logger.error("Failed to requestConsentInfoUpdate, errorCode: " + consentRequestError.getErrorCode() + ", errorMsg: " + consentRequestError.getMessage() + ", " + UmpConsentHelper.buildStatusString(consentInfo), null);
    // Once the flag is set, onFail is skipped here; requestUmp gives the same onFail to the
    // timeout action.
    if (timeoutState.timedOut) {
      logger.debug("Already timeout, don't call onError callback");
      return;
    }

    // onFail is null when handleUmp asks for a background refresh only, so nothing runs then.
    if (onFail != null) {
      onFail.run();
    }
  }

  /**
   * Forwards the paid-event value and the four cast slots straight to GoogleMediationAdapter.a.
   */
  @Override
  public final void onPaidEvent(AdValue value) {
    GoogleMediationAdapter.a((GoogleMediationAdapter) payload1, (MaxAdapterResponseParameters) payload2, (String) payload3,
        (InterstitialAd) payload4, value);
  }

  /**
   * payload1 is the billing manager, payload2 an earlier BillingResult checked first, payload3 the
   * consume callback and payload4 an earlier purchase list; list is what this query returned.
   */
  @Override
  public final void onQueryPurchasesResult(BillingResult result, List list) {
    BillingManager thisManager = (BillingManager) payload1;
    BillingResult consumeResult = (BillingResult) payload2;
    BillingManager.ConsumeCallback callback = (BillingManager.ConsumeCallback) payload3;
    List purchases = (List) payload4;
    final BillingManager bm = thisManager;
    int responseCode = consumeResult.a;
    // A nonzero value in that earlier result's a field stops here. The reason is logged, an
    // ActionRunnable with code 8 is posted for the callback, and this query's list is ignored.
    if (responseCode != 0) {
      String loseReason = "response not ok, is: " + responseCode + ", " + consumeResult.b;
      BillingManager.logger.debug(loseReason);
      {
        AppContext.post(new ActionRunnable(callback, 8));
      }
      return;
    }

    // Both lists go into one InventoryResult of kind 3. It is posted to the callback before any
    // acknowledgement thread is started.
    final InventoryResult queryResult = new InventoryResult(3, list, purchases);

    {
      AppContext.post(new DispatchTask(26, callback, queryResult));
    }

    // Collect tokens of purchases that are not acknowledged yet
    List iapSs = new ArrayList<>();
    Iterator pp = purchases.iterator();

    while (pp.hasNext()) {
      // A purchase whose JSON lacks the acknowledged key counts as acknowledged, because
      // optBoolean defaults to true; only an explicit false adds its c() value.
      Purchase upurchase = (Purchase) pp.next();
      JSONObject jsonObj = upurchase.c;
      boolean issd = jsonObj.optBoolean("acknowledged", true);
      if (!issd) {
        iapSs.add(upurchase.c());
      }
    }

    // The same scan then runs over this query's list. Nothing removes duplicates, so a purchase
    // that appears in both lists adds its value twice.
    List<Purchase> dtPps = list;

    for (Purchase purchase : dtPps) {

      JSONObject jo = purchase.c;
      boolean acknowledged = jo.optBoolean("acknowledged", true);
      if (!acknowledged) {
        iapSs.add(purchase.c());
      }
    }

    // The collected values go to a new thread through a BiActionRunnable with code 17 and the
    // manager; if none were collected, no thread is started.
    if (!iapSs.isEmpty()) {
      new Thread(new BiActionRunnable(17, bm, iapSs)).start();
    }
  }

}
