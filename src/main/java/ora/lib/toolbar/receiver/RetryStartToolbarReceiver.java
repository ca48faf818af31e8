/*
 * Handles a broadcast by restarting ToolbarService through ServiceStarter, but only when
 * ToolbarServiceChecker reports it available for the application context.
 */
package ora.lib.toolbar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import toolbar.AppContextWrapper;
import toolbar.ToolbarServiceChecker;

import ora.lib.toolbar.service.ToolbarService;

import yh.RetryPolicy;

import app.foreground.ServiceStarter;

public class RetryStartToolbarReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        Context appContext = AppContextWrapper.wrap(context).appContext;
        if(ToolbarServiceChecker.isAvailable(appContext)) {
            Intent service = new Intent(appContext, ToolbarService.class);
            // The service is started with the flags true and false and a RetryPolicy(17).
            ServiceStarter.getInstance(appContext).startService(service, true, false, new RetryPolicy(17));
        }
    }
}
