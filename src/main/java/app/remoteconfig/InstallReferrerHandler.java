/*
 * Receives the result of an Install Referrer connection and records what it finds. It stores the
 * referrer and a derived install source in the app_remote_config preferences, sends analytics
 * events, and tells the listeners in InstallReferrerHelper whether it succeeded. The whole flow
 * runs inside onInstallReferrerSetupFinished: read the referrer, store it, send it in chunks,
 * parse its query for utm_medium and gclid, store the source, send a gclid event, then notify
 * listeners. InstallReferrerHelper.listeners is shared static state, read at the moment each
 * result is reported. The client connection is ended once the response code has been handled.
 */
package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import app.analytics.Logger2;
import analytics.AnalyticsTracker;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;

public final class InstallReferrerHandler implements InstallReferrerStateListener {

    /**
     * Set from the Application passed to the constructor and used only to open the
     * app_remote_config preferences.
     */
    public final Context context;

    /**
     * The client whose connection is closed at the end of onInstallReferrerSetupFinished, whatever
     * the response code.
     */
    public final InstallReferrerClient referrerClient;

    public InstallReferrerHandler(Application context, InstallReferrerClient referrerClient) {
        this.context = context;
        this.referrerClient = referrerClient;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        final InstallReferrerClient referrerClient = this.referrerClient;
        final Logger2 logger = InstallReferrerHelper.logger;
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                logger.debug("onInstallReferrerSetupFinished: OK");
                try {
                    // getInstallReferrer can throw, as can every step from here to the listener
                    // loop; any such exception lands in the catch below, which reports failure
                    // instead of success.
                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                    String referrerValue = referrerDetails.getInstallReferrer();
                    logger.debug("installReferrer: " + referrerValue);

                    // An empty or null referrer counts as organic: the source is stored, every
                    // listener gets onFailure, and break leaves the switch, so endConnection still
                    // runs.
                    if (TextUtils.isEmpty(referrerValue)) {
                        SharedPreferences prefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs == null ?
                                null : prefs.edit();
                        if (editor != null) {
                            editor.putString("install_source", "organic");
                            editor.apply();
                        }
                        InstallReferrerHelper.notifyListeners(1);
                        break;
                    }

                    // The raw referrer is stored before any parsing, so it is kept even if a later
                    // step throws.
                    SharedPreferences prefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs == null ?
                            null : prefs.edit();
                    if (editor != null) {
                        editor.putString("install_referrer", referrerValue);
                        editor.apply();
                    }

                    //Split long referrer strings
                    HashMap<String, Object> data = new HashMap<>();
                    int len = referrerValue.length();
                    int lenPerStr = 90;
                    // This is ceiling division: a 200-character referrer gives 200/90 = 2, plus 1
                    // for the remainder, so 3 parts; exactly 180 characters gives 2.
                    int parts = len / lenPerStr + (len % lenPerStr != 0 ? 1 : 0);
                    for (int part = 0; part < parts; part++) {
                        // For 200 characters the chunks are data_0 = [0,90), data_1 = [90,180) and
                        // data_2 = [180,200); Math.min trims the last chunk to the string length.
                        data.put("data_" + part, referrerValue.substring(lenPerStr * part, Math.min(lenPerStr * (part + 1), len)));
                    }
                    AnalyticsTracker.getInstance().sendEvent("th_install_referrer", data);

                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                    // Without this setting, UrlQuerySanitizer ignores parameters that were never
                    // registered, and both lookups below would return null.
                    sanitizer.setAllowUnregisteredParamaters(true);
                    sanitizer.parseQuery(referrerValue);
                    // utmSource holds the utm_medium parameter; each of these values is null when
                    // its parameter is absent.
                    String utmSource = sanitizer.getValue("utm_medium");
                    String gclid = sanitizer.getValue("gclid");

                    // The source becomes organic when utm_medium is anything except the empty
                    // string (an absent one, which is null, also qualifies) and there is no gclid.
                    // For example, utm_medium=organic with no gclid stores organic, while any
                    // referrer that carries a gclid stores an empty source.
                    if (!"".equalsIgnoreCase(utmSource) && gclid == null) {
                        SharedPreferences sourcePrefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sourceEditor = sourcePrefs == null ?
                                null : sourcePrefs.edit();
                        if (sourceEditor != null) {
                            sourceEditor.putString("install_source", "organic");
                            sourceEditor.apply();
                        }
                    }
                    else {
                        SharedPreferences sourcePrefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sourceEditor = sourcePrefs == null ?
                                null : sourcePrefs.edit();
                        if (sourceEditor != null) {
                            sourceEditor.putString("install_source", "");
                            sourceEditor.apply();
                        }
                    }

                    //Handle GCLID
                    if (gclid != null) {
                        HashMap<String, Object> gclidData = new HashMap<>();
                        gclidData.put("gclid", gclid);
                        // Server timestamps arrive in seconds; multiplying by 1000L gives
                        // milliseconds in long arithmetic.
                        gclidData.put("referrer_click_time", referrerDetails.getReferrerClickTimestampServerSeconds() * 1000L);
                        gclidData.put("install_begin_time", referrerDetails.getInstallBeginTimestampServerSeconds() * 1000L);
                        gclidData.put("install_version", referrerDetails.getInstallVersion());
                        // Only the first 100 characters go into this event, unlike the chunked
                        // event above, which carries the whole string.
                        gclidData.put("install_referrer", referrerValue.substring(0, Math.min(referrerValue.length(), 100)));
                        AnalyticsTracker.getInstance().sendEvent("track_gclid", gclidData);
                    }

                    // Success is reported only after both events are sent and the source is
                    // stored. An exception thrown by a listener here is also caught below, which
                    // then calls onFailure on every listener.
                    for (InstallReferrerHelper.InstallReferrerListener listener : InstallReferrerHelper.listeners) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    HashMap<String, Object> data = new HashMap<>();
                    // The reason is the fixed text RemoteException, whatever the actual exception
                    // type.
                    data.put("reason", "RemoteException");
                    AnalyticsTracker.getInstance().sendEvent("install_source_failed", data);
                    logger.warn(null, e);
                    InstallReferrerHelper.notifyListeners(3);
                }
                break;
            // Response codes that match none of these cases notify no listener and go straight to
            // endConnection.
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                logger.debug("onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED");
                InstallReferrerHelper.notifyListeners(2);
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                InstallReferrerHelper.notifyListeners(3);
                logger.debug("onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE");
                break;
        }
        // Runs after every branch, including the early break for an empty referrer and the path
        // through the catch.
        referrerClient.endConnection();
    }

    /**
     * Only logs: no listener is told and no reconnect is attempted.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        InstallReferrerHelper.logger.debug("==> onInstallReferrerServiceDisconnected");
    }
}
