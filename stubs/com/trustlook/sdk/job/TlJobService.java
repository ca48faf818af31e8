/*
 * Stand-in for the cloud antivirus SDK's background job service (com.trustlook.sdk.job), which no
 * registry serves. The app reads its stored interest list through it; it is bound by no one.
 */
package com.trustlook.sdk.job;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TlJobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
