/*
 * Entry point for the UMP consent check. handleUmp reads the cached status and a use-last flag
 * from th_ump_config; it either completes at once and refreshes in the background, or waits on
 * requestUmp. requestUmp builds the request parameters, posts a 10 second timeout on a new
 * main-looper handler and registers ConsentInfoUpdateListener and CallbackDispatcher. Both
 * listeners share that handler and a TimeoutState: a response cancels the timeout, and a response
 * that arrives after the flag is set runs no callback.
 */
package app.consent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.Logger2;
import app.dispatch.IndexedRunnable;
import app.dispatch3.IndexedAction;
import app.task.IndexedTask;

import ui.layout.MiscHelper;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import adcommon.TestDeviceProvider;

import java.util.Arrays;
import java.util.HashSet;

public final class UmpConsentHelper {

  /**
   * When set, requestUmp asks for EEA debug geography for the test device id, if one is found.
   */
  public static boolean debugEnabled;
  /** Whether the device is in a consent country, once looked up. */
  public static Boolean umpDebugFlag;
  public static final Logger2 logger = new Logger2("AdsUmp");
  public static final HashSet euCountryCodes = new HashSet<>(Arrays.asList(new String[]{"AT", "BE", "BG", "CZ", "CY", "DK", "DE",
                                                                     "EE", "EL", "ES", "FI", "FR", "HR", "HU", "IE", "IT", "LV",
                                                                     "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SI", "SK", "SE",
                                                                     "UK"}));
  /**
   * Builds one log line of the consent state. The consent status appears both raw and as the
   * string for the mapped cached code; for example, raw 1 shows beside the string for code 2.
   */
  public static String buildStatusString(ConsentInformation consentInfo) {
    int consentStatus = consentInfo.getConsentStatus();
    // The bracketed value is the cached status code mapped from the UMP consent status
    return "canRequest: " + consentInfo.canRequestAds() + ", consentStatus: " + consentInfo.getConsentStatus() + "(" + MiscHelper.getConsentStatus(consentStatus != 1 ? consentStatus != 2 ? consentStatus != 3 ? 1 : 4 : 3 : 2) + ")" + ", isConsentFormAvailable: " + consentInfo.isConsentFormAvailable() + ", PrivacyOptionsRequirementStatus: " + consentInfo.getPrivacyOptionsRequirementStatus().name();
  }

  public static void handleUmp(Activity activity, CompletionCallback callback) {
    // Missing preferences or an empty value leave the code at 1, and so does any string other than
    // the three matched below.
    SharedPreferences sp =  activity.getSharedPreferences("th_ump_config", 0);
    String consentStatusStr = sp == null ? null : sp.getString("last_consent_status", null);
    // Cached status codes: 1 unknown, 2 not required, 3 required, 4 obtained
    int lastConsentStatus = 1;
    if (!TextUtils.isEmpty(consentStatusStr)) {
      switch (consentStatusStr) {
        case "NotRequired": {
          lastConsentStatus = 2;
          break;
        }
        case "Required": {
          lastConsentStatus = 3;
          break;
        }
        case "Obtained": {
          lastConsentStatus = 4;
          break;
        }
      }
    }

    SharedPreferences sp2 = activity.getSharedPreferences("th_ump_config", 0);
    boolean useLastConsentStatusEnabled = sp2 != null && sp2.getBoolean("use_last_consent_status_enabled", false);

    logger.debug("==> handleUmp, lastConsentStatus: " + MiscHelper.getConsentStatus(lastConsentStatus) + ", shouldUseLastConsentStatus: " + useLastConsentStatusEnabled);
    // Only when the flag is on and the cached code is 2 or 4 does the caller complete without
    // waiting. For example, a cached Required (3) falls through to the full request even with the
    // flag on.
    if (useLastConsentStatusEnabled) {
      if (lastConsentStatus == 2 || lastConsentStatus == 4) {
        logger.debug("UseLastConsentStatusEnabled is true. LastConsentStatus is " + MiscHelper.getConsentStatus(lastConsentStatus) + ", call " + "onNetworkRequestComplete and onComplete immediately and requestUmp in background to update latest consent status");
        callback.onComplete();
        // Null callbacks make this a refresh only: the listeners still cache the new status, but
        // their null checks skip the callbacks.
        UmpConsentHelper.requestUmp(activity, null, null);
        return;
      }
    }

    // In the full path the callback is wrapped in an IndexedRunnable and an IndexedTask, which
    // requestUmp receives as onSuccess and onFail.
    requestUmp(activity,
        new IndexedRunnable(9, callback, activity),
        new IndexedTask(callback, 11));
  }

  public static void requestUmp(Activity activity, IndexedRunnable onSuccess, IndexedTask onFail) {
    logger.debug("==> requestUmp");
    ConsentDebugSettings debugSettings = null;
    if (debugEnabled) {
      String testDeviceId = TestDeviceProvider.getTestDeviceId(activity);
      if (testDeviceId != null) {
        debugSettings = new ConsentDebugSettings.Builder(activity.getApplicationContext()).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId(testDeviceId).build();
      }
      logger.debug("IsDebugGeographyEeaEnabled: YES, TestDeviceId: " + testDeviceId);
    }

    // The debug settings stay null unless debug mode found a test device id, and every request
    // tags the user as not under the age of consent.
    ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build();
    // The lookup uses the application context, while the activity itself is passed to
    // requestConsentInfoUpdate below.
    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
    logger.debug("RequestConsentInfoUpdate start, " + buildStatusString(consentInfo));

    // A fresh handler and TimeoutState for each call keep concurrent requests apart, because each
    // listener's removeCallbacksAndMessages clears only this request's timeout.
    Handler handler = new Handler(Looper.getMainLooper());
    final TimeoutState timeoutState = new TimeoutState();
    // Time out the consent info update after 10 seconds
    handler.postDelayed(new IndexedAction(7, timeoutState, onFail), 10000);

    consentInfo.requestConsentInfoUpdate(activity,
        consentRequestParameters,
        new ConsentInfoUpdateListener(handler, consentInfo, activity, timeoutState, onSuccess),
        new CallbackDispatcher(handler, consentInfo, timeoutState, onFail));
  }

  /**
   * Flag shared by the timeout action and both listeners. It is volatile so that a write made on
   * one thread is seen by a listener reading it on another.
   */
  public static final class TimeoutState {

    public volatile boolean timedOut;

  }

}
