/*
 * Judges the encryption of the connected Wi-Fi. It finds scan results whose SSID equals the
 * connection's SSID and reads their capabilities strings. With no scan results, or no usable
 * match, the result stays code 1 with the "unknown" message. Each result is posted to the
 * presenter's main handler as a kind 0 WifiSecurityRunnable, which passes it to the view's
 * onScanResult, and is then given to the consumer on the calling thread.
 */
package app.wifisecurity.scan;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.function.Consumer;

import app.wifisecurity.WifiSecurityManager;

import app.wifisecurity.model.WifiSecurityResult;

import java.util.List;
import java.util.Objects;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public final class WifiAuthChecker implements WifiSecurityMainPresenter.ScanChecker {

    public final WifiSecurityMainPresenter presenter;

    public WifiAuthChecker(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void check(final Consumer consumer) {
        WifiSecurityManager manager = this.presenter.wifiSecurityManager;
        Context context = manager.context;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Quotes are stripped to match scan SSIDs. An unavailable SSID such as "<unknown ssid>"
        // matches nothing, so the unknown result stands.
        String currentTrustedSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        WifiSecurityResult result;
        List<ScanResult> scanResultList = wifiManager.getScanResults();

        if (scanResultList == null || scanResultList.isEmpty()) {
            result = new WifiSecurityResult(
                    1,
                    context.getString(R.string.text_wifi_auth_unknown));
            this.presenter.mainHandler.post(new WifiSecurityRunnable(0, presenter, result));
            consumer.accept(result);

        } else {
            // Once a WPA2/WPA3 match is seen, later entries with the same SSID are skipped.
            boolean trustedWifiEncrypted = false;
            result = new WifiSecurityResult(
                    1,
                    context.getString(R.string.text_wifi_auth_unknown));

            // Order decides the outcome. With [Home "[WPA-PSK]", Home "[WPA2-PSK]"], the first
            // entry hits the WPA branch, reports risky and breaks. In the reverse order the WPA2
            // entry sets the flag and the WPA entry is ignored.
            for (ScanResult scanResult : scanResultList) {
                if (Objects.equals(scanResult.SSID.replace("\"", ""), currentTrustedSsid)) {
                    if (!trustedWifiEncrypted) {
                        String capabilities = scanResult.capabilities;
                        // WPA2 and WPA3 are tested before the plain "WPA" test below, because
                        // "WPA2" also contains "WPA".
                        if (capabilities.contains("WPA2") || capabilities.contains("WPA3")) {
                            trustedWifiEncrypted = true;
                            result = new WifiSecurityResult(
                                    1);
                        } else if (capabilities.contains("OPEN") || capabilities.contains("WPA") || capabilities.contains("WEP")) {
                            result = new WifiSecurityResult(
                                    1,
                                    context.getString(R.string.text_wifi_auth_risky));
                            // A risky match ends the scan immediately.
                            break;
                        }
                    }
                }
            }
            this.presenter.mainHandler.post(new WifiSecurityRunnable(0, presenter, result));
            consumer.accept(result);
        }
    }
}
