// Stand-in for the Adjust attribution SDK's AdjustConfig (the SDK is not served here).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;

    /**
     * The context is dropped here; Adjust's config keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }
}
