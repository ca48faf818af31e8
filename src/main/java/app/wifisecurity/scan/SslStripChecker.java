package app.wifisecurity.scan;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.remoteconfig.RemoteConfig;

import java.util.function.Consumer;

import app.wifisecurity.WifiSecurityManager;

import app.wifisecurity.model.WifiSecurityResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public final class SslStripChecker implements WifiSecurityMainPresenter.ScanChecker {

    public final WifiSecurityMainPresenter presenter;

    public SslStripChecker(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void check(final Consumer consumer) {
        WifiSecurityManager manager = this.presenter.wifiSecurityManager;
        ScanResultConsumer resultConsumer = new ScanResultConsumer(presenter, consumer);
        HttpURLConnection connection;
        try {
            // openConnection does not contact the server yet, so this catch only covers building
            // the URL and opening the connection object.
            connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(RemoteConfig.getInstance()
                    .getString("SSLStripTestUrl", "http://scan-test.example/")).openConnection());
        } catch (IOException e) {
            WifiSecurityManager.LOG.error("==> scanSSLStrip connect failed", e);
            resultConsumer.accept(new WifiSecurityResult(4));
            return;
        }
        // Both timeouts must be set before getResponseCode sends the request. Each one is 10 s.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Redirects are inspected by hand: a redirect to plain http hints at SSL stripping
        connection.setInstanceFollowRedirects(false);
        int responseCode;
        try {
            // getResponseCode sends the request and blocks. Network errors and timeouts here are
            // reported as code 4.
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            WifiSecurityManager.LOG.error("==> scanSSLStrip getResponseCode failed", e);
            resultConsumer.accept(new WifiSecurityResult(4));
            return;
        }
        if (responseCode >= 300 && responseCode < 400) {
            String location = connection.getHeaderField("Location");
            if (location == null) {
                // The lowercase header name is tried second, for servers that send it that way.
                location = connection.getHeaderField("location");
            }
            if (location != null && location.startsWith("http://")) {
                resultConsumer.accept(new WifiSecurityResult(1, manager.context.getString(R.string.text_sslstrip_risk_detect)));
            } else {
                resultConsumer.accept(new WifiSecurityResult(4));
            }
        } else {
            // Any non-redirect status, such as 200 or 404, also gives code 4.
            resultConsumer.accept(new WifiSecurityResult(4));
        }
    }

}
