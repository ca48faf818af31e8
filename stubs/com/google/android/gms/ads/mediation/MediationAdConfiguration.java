// Stand-in for Google Mobile Ads' MediationAdConfiguration (the SDK is not served here).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public MediationAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }

    public Context getContext() { return context; }

    public Bundle getServerParameters() { return serverParameters; }
}
