/*
 * Dismiss listener for the step that loads and shows the consent form. On success it caches the
 * current UMP consent status, and in every case it then runs onDone.
 */
package app.consent;

import android.app.Activity;

import app.analytics.Logger2;

import ui.layout.MiscHelper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class LoadAndShowFormListener implements ConsentForm.OnConsentFormDismissedListener {

  public final Activity activity;
  public final Runnable onDone;

  public LoadAndShowFormListener(Activity activity, CallbackRunnable onDone) {
    this.activity = activity;
    this.onDone = onDone;
  }

  @Override
  public final void onConsentFormDismissed(FormError loadAndShowError) {
    Logger2 logger = UmpConsentHelper.logger;
    // On error only the code and message are logged, and the cached status is left as it was.
    if (loadAndShowError != null) {
      String error = String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage());
      logger.error("Failed to loadAndShowConsentFormIfRequired. Error: " + error, null);
    } else {
      logger.debug("LoadAndShowConsentFormIfRequired successfully");
      Activity activity = this.activity;
      ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);

      // For example, UMP status 3 (obtained) becomes cached code 4 before MiscHelper turns it into
      // the stored string.
      int status = consentInfo.getConsentStatus();
      // Map the UMP consent status to the cached status code
      String consentStatus = MiscHelper.getConsentStatus(status != 1 ? status != 2 ? status != 3 ? 1 : 4 : 3 : 2);
      logger.debug("Cache last consent status in loadAndShowConsentFormIfRequired:" + consentStatus);
      ConsentStatusStore.saveConsentStatus(activity, consentStatus);
    }

    // onDone runs after both the error and the success branch, so the caller goes on even if the
    // form failed.
    if (onDone != null) {
      onDone.run();
    }
  }

}
