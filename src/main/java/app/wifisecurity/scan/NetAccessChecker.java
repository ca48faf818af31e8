/*
 * Tests whether the network can reach a host whose name comes from remote config, trying up to
 * five times. The outcome becomes a WifiSecurityResult. That result is posted to the presenter's
 * main handler as a kind 17 task and is also passed at once to the caller's consumer. Name lookups
 * and reachability waits block the calling thread.
 */
package app.wifisecurity.scan;

import app.mivenix.AdTaskRunnable;

import app.remoteconfig.RemoteConfig;

import java.util.function.Consumer;

import app.wifisecurity.WifiSecurityManager;

import app.wifisecurity.model.WifiSecurityResult;

import java.io.IOException;
import java.net.InetAddress;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public final class NetAccessChecker implements WifiSecurityMainPresenter.ScanChecker {

    public final WifiSecurityMainPresenter presenter;

    public NetAccessChecker(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void check(final Consumer consumer) {
        WifiSecurityManager manager = this.presenter.wifiSecurityManager;

        boolean success = false;
        // The loop stops at the first success. In the worst case it spends five 3000 ms
        // isReachable waits plus the name lookups, about 15 s or more.
        for (int i = 0; i < 5; i++) {
            try {
                // The host name is read and resolved again on every attempt, so a lookup failure
                // on one try does not end the check.
                InetAddress address = InetAddress.getByName(RemoteConfig.getInstance().getString("NetAccessibleTestAddress",
                        "www.google.com"));
                success = address.isReachable(3000);
                if (success) {
                    break;
                }
            } catch (IOException e) {
                WifiSecurityManager.LOG.debug("==> scanNetAccess check reachable failed");
            }
        }

        WifiSecurityResult result;
        if (success) {
            // Code 2 on success. Failure gives code 1 with the "network not accessible" message.
            result = new WifiSecurityResult(2);
            // The same result object goes to both the posted task and the consumer. The consumer
            // runs now, and the task runs when the handler reaches it.
            this.presenter.mainHandler.post(new AdTaskRunnable(17, presenter, result));
            consumer.accept(result);
        } else {
            result = new WifiSecurityResult(1, manager.context.getString(R.string.text_network_not_access));
            this.presenter.mainHandler.post(new AdTaskRunnable(17, presenter, result));
            consumer.accept(result);
        }
    }
}
