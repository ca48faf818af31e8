/*
 * Runnable with two behaviours chosen by kind. Kind 0 builds the list of Wi-Fi networks not yet
 * whitelisted. It reads the whitelisted SSIDs from the DAO and collects candidate SSIDs from
 * WifiManager: nearby scan results on API 29 and above, or saved configurations below that when
 * both location and Wi-Fi-state permissions are granted. It keeps one WhiteListEntry per SSID that
 * is not already whitelisted and posts the list to the presenter's main handler as a kind 16 task.
 * Any other kind passes target to d8_2.z.
 */
package app.wifisecurity.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import compat.CompatUtils;

import app.support.UiTaskRunnable;

import app.wifisecurity.WifiSecurityManager;

import wifimodel.WhiteListEntry;

import com.inmobi.media.d8_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

public final class WhiteListRunnable implements Runnable {

    /**
     * 0 selects the whitelist scan, and target must then be a WifiSecurityWhiteListPresenter. Any
     * other value sends target to d8_2.z.
     */
    public final int kind;
    public final Object target;

    public WhiteListRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter)
                        target;
                WifiSecurityManager manager =
                        presenter.wifiSecurityManager;
                // Keyed by SSID, so several access points or saved configs with one SSID produce a
                // single entry. A later one replaces the earlier.
                HashMap map = new HashMap();

                List whiteListWifis = manager.wifiSecurityDao.getWhiteListWifis();
                // Whitelisted SSIDs from the DAO, used only to exclude networks already in the
                // list.
                HashSet ssids = new HashSet();

                for (Object whiteListWifi : whiteListWifis) {
                    ssids.add(((WhiteListEntry) whiteListWifi).ssid);
                }

                Context context = manager.context;
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                String ssid;
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    List scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        for (Object scanResult : scanResults) {
                            // Quotes are stripped so that "\"Home\"" matches a stored "Home".
                            // Empty SSIDs are skipped, but only in this branch.
                            ssid = ((ScanResult) scanResult).SSID.replace("\"", "");
                            if (!TextUtils.isEmpty(ssid) && !ssids.contains(ssid)) {
                                map.put(ssid, new WhiteListEntry(false, ssid, 0L, false, null));
                            }
                        }
                    }
                } else if (CompatUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (CompatUtils.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        List configs = wifiManager.getConfiguredNetworks();
                        if (configs != null) {
                            for (Object config : configs) {
                                ssid = ((WifiConfiguration) config).SSID.replace("\"", "");
                                // Unlike the scan branch, an empty SSID is not filtered out here.
                                if (!ssids.contains(ssid)) {
                                    map.put(ssid, new WhiteListEntry(false, ssid, 0L, false, null));
                                }
                            }
                        }
                    }
                }

                // The list order follows HashMap iteration, not scan or configuration order.
                ArrayList entries = new ArrayList(map.values());

                // The list is handed to the presenter's main handler, so the kind 16 task runs on
                // the handler's thread.
                presenter.mainHandler.post(new UiTaskRunnable(16, presenter, entries));
                break;
            }

            default: {
                d8_2.z((d8_2) this.target);
                break;
            }
        }
    }

}
