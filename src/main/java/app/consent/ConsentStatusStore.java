/*
 * Writes the cached consent status string into the private th_ump_config preferences under
 * last_consent_status, the key UmpConsentHelper.handleUmp reads back.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStatusStore {

  public static void saveConsentStatus(Context context, String consentStatus) {
    SharedPreferences sp = context.getSharedPreferences("th_ump_config", 0);
    if (sp != null) {
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("last_consent_status", consentStatus);
      editor.apply();
    }
  }

}
