/*
 * Checks for SSL splitting. It opens an HTTPS connection to a test URL from remote config and
 * checks whether any X.509 server certificate has a subject name containing a trusted host name,
 * also from remote config. A match or a connection failure gives code 3. Otherwise the result is
 * code 1 with the risk message. Each outcome is posted to the presenter's main handler as a kind
 * 15 task and then handed to the consumer on the calling thread. Firebase Performance wraps the
 * connection for network tracing.
 */
package app.wifisecurity.scan;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.remoteconfig.RemoteConfig;

import app.support.UiTaskRunnable;

import java.util.function.Consumer;

import app.wifisecurity.WifiSecurityManager;

import app.wifisecurity.model.WifiSecurityResult;

import java.io.IOException;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public final class SslSplitChecker implements WifiSecurityMainPresenter.ScanChecker {

    public final WifiSecurityMainPresenter presenter;

    public SslSplitChecker(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void check(final Consumer consumer) {
        WifiSecurityManager manager = this.presenter.wifiSecurityManager;
        Certificate[] certificates;
        try {
            URL url = new URL(RemoteConfig.getInstance().getString("SSLSplitTestUrl", "https://scan-test.example/"));
            // The configured URL must use https. Any other scheme makes this cast throw
            // ClassCastException, which the IOException catch does not handle.
            HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.connect();
            // getServerCertificates lists the peer's own certificate first, followed by the rest
            // of the chain it sent.
            certificates = connection.getServerCertificates();
        } catch (IOException e) {
            WifiSecurityManager.LOG.error("==> scanSSLSplit connect failed", e);
            WifiSecurityResult result =
                    new WifiSecurityResult(3);
            this.presenter.mainHandler.post(new UiTaskRunnable(15, presenter, result));
            consumer.accept(result);
            return;
        }

        // setup risk detected result in case of the for-loop won't find the trust certificate
        Context context = manager.context;
        WifiSecurityResult result = new WifiSecurityResult(1, context.getString(R.string.text_sslsplit_risk_detect));

        // Example: chain [CN=proxy.local, CN=*.github.io]. The first certificate resets the risk
        // result, the second matches, and the loop breaks with code 3. A chain with no matching
        // subject ends as the risk result.
        for (Certificate certificate : certificates) {
            if (certificate instanceof X509Certificate) {
                Principal principal = ((X509Certificate) certificate).getSubjectDN();
                // String.valueOf turns a null name into "null" instead of throwing. The match is a
                // case-sensitive substring test.
                if (principal != null && String.valueOf(principal.getName())
                        .contains(RemoteConfig.getInstance().getString("SSLSplitTrustHostName", "github.io"))) {
                    result = new WifiSecurityResult(3);
                    break;
                }
                result = new WifiSecurityResult(1,
                        context.getString(R.string.text_sslsplit_risk_detect));
            }
        }

        this.presenter.mainHandler.post(new UiTaskRunnable(15, presenter, result));
        consumer.accept(result);
    }

}
