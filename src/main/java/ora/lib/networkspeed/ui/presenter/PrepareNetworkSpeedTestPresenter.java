/*
 * Connectivity checks for the pre-test screen, run against the view's context. startTask opens a
 * checking window and sets the button from the active network. showHeader reads the Wi-Fi state
 * and SSID, and stopTask closes the window. Every entry returns at once when no view is attached.
 */
package ora.lib.networkspeed.ui.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.mireria.MediaCompressView;
import app.mireria.MireRiaTaskView;
import mvp.BasePresenter;

/**
 * Presenter of the screen before the network speed test. startTask lets the screen stay only when
 * a network is connected; showHeader shows the connected Wi-Fi's name, or tells the screen there
 * is none so that it shows the cellular type; stopTask ends the check, after which a later Wi-Fi
 * change is no longer shown.
 */
public class PrepareNetworkSpeedTestPresenter extends BasePresenter<MediaCompressView> implements MireRiaTaskView {
    public boolean checking = false;

    @Override
    public final void startTask() {
        MediaCompressView view = this.view;
        if (view == null) return;
        // Set before the check, so a later showHeader may pass the SSID on.
        checking = true;
        ConnectivityManager connManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network, which disables the button.
        NetworkInfo networkInfo = connManager == null ? null : connManager.getActiveNetworkInfo();
        view.setButtonEnabled(networkInfo != null && networkInfo.isConnected());
    }

    @Override
    public final void showHeader() {
        MediaCompressView view = this.view;
        if (view == null) return;
        Context context = view.getContext();
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_WIFI asks about Wi-Fi alone, even when cellular is the active network.
        NetworkInfo wifiInfo = connManager == null ? null : connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo == null || !wifiInfo.isConnected()) {
            view.hideFile();
            return;
        }
        // The Wi-Fi service is taken from the application context, so the manager does not keep
        // hold of the screen's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = connection == null ? null : connection.getSSID();
        // The platform quotes a readable SSID and reports an unknown one as "<unknown ssid>".
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // Only the SSID display depends on checking; hideFile above is called whether or not a
        // check is running.
        if (checking) {
            view.showFile(ssid == null ? "" : ssid);
        }
    }

    @Override
    public final void stopTask() {
        checking = false;
    }
}
