package app.async.dispatch;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiManagerHolder {


    public WifiManagerHolder(final Context context) {
        // The service is looked up but not kept.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }

}
