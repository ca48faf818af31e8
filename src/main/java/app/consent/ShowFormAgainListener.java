/*
 * Dismiss listener built with a PrivacyActivity for showing the consent form again. It logs the
 * outcome and caches the current consent status, and it has no completion callback.
 */
package app.consent;

import android.app.Activity;

import app.analytics.Logger2;

import ui.layout.MiscHelper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import ora.lib.main.ui.activity.PrivacyActivity;

public final class ShowFormAgainListener implements ConsentForm.OnConsentFormDismissedListener {

  public final Activity activity;

  public ShowFormAgainListener(PrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsentFormDismissed(FormError loadAndShowError) {
    Logger2 logger = UmpConsentHelper.logger;
    if (loadAndShowError != null) {
      logger.error("Failed to show ump form, error: " + loadAndShowError.getMessage() + ", code: " + loadAndShowError.getErrorCode(), null);
    } else {
      logger.debug("Show ump form successfully");
    }

    // Unlike LoadAndShowFormListener, this reads and caches the status even when the form reported
    // an error, so the cache follows whatever UMP holds now. For example, status 2 (required) is
    // stored as cached code 3.
    Activity activity = this.activity;
    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);

    int status = consentInfo.getConsentStatus();
    // Map the UMP consent status to the cached status code
    String consentStatus = MiscHelper.getConsentStatus(status != 1 ? status != 2 ? status != 3 ? 1 : 4 : 3 : 2);
    logger.debug("Cache last consent status in showUmpFormAgain:" + consentStatus);
    ConsentStatusStore.saveConsentStatus(activity, consentStatus);
  }
}
