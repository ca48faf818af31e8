/*
 * Success listener for the consent info update started by UmpConsentHelper.requestUmp, paired with
 * CallbackDispatcher as the failure listener. It cancels the pending timeout on the shared
 * handler, logs the new state and caches the mapped consent status in shared preferences. It then
 * runs onSuccess unless the timeout flag was already set.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;

import app.analytics.Logger2;
import app.dispatch.IndexedRunnable;

import ui.layout.MiscHelper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

  public final Handler handler;
  public final Activity activity;
  public final ConsentInformation consentInfo;
  public final Runnable onSuccess;
  public final UmpConsentHelper.TimeoutState timeoutState;

  public ConsentInfoUpdateListener(
      Handler handler,
      ConsentInformation consentInfo,
      Activity activity,
      UmpConsentHelper.TimeoutState timeoutState,
      IndexedRunnable onSuccess
  ) {
    this.handler = handler;
    this.consentInfo = consentInfo;
    this.activity = activity;
    this.timeoutState = timeoutState;
    this.onSuccess = onSuccess;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    Handler handler = this.handler;
    final ConsentInformation consentInfo = this.consentInfo;
    Activity activity = this.activity;
    UmpConsentHelper.TimeoutState timeoutState = this.timeoutState;
    Runnable onSuccess = this.onSuccess;
    // This clears all callbacks on the per-request handler, which cancels the 10 second timeout
    // posted in requestUmp.
    handler.removeCallbacksAndMessages(null);
    Logger2 logger = UmpConsentHelper.logger;
    logger.debug("RequestConsentInfoUpdate successfully, " + UmpConsentHelper.buildStatusString(consentInfo));

    // The status comes from a fresh getConsentInformation lookup, not from the consentInfo field.
    // With the UMP constants, 1 (not required) maps to 2, 2 (required) to 3, 3 (obtained) to 4,
    // and 0 or any other value to 1.
    int consentStatus = UserMessagingPlatform.getConsentInformation(activity).getConsentStatus();
    // Map the UMP consent status to the cached status code
    int cachedStatus = consentStatus != 1 ? consentStatus != 2 ? consentStatus != 3 ? 1 : 4 : 3 : 2;
    logger.debug("Cache last consent status in requestUmp: " + MiscHelper.getConsentStatus(cachedStatus));
    // The status is cached before the timeout check, so a late success still refreshes what
    // handleUmp reads next time.
    ConsentStatusStore.saveConsentStatus(activity, MiscHelper.getConsentStatus(cachedStatus));

    if (timeoutState.timedOut) {
      logger.debug("Already timeout, don't call onSuccess callback");
      return;
    }

    if (onSuccess != null) {
      onSuccess.run();
    }
  }

}
