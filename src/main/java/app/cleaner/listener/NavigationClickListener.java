/*
 * Routes one click handler to four navigation actions chosen by an integer type, with the stored
 * target object cast to whatever that type expects.
 */
package app.cleaner.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import phone.master.ui.view.NetworkResultsView;

public final class NavigationClickListener implements android.view.View.OnClickListener{
    public final int type;
    /**
     * Its runtime class must match the type given with it, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public NavigationClickListener(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 finishes a WhatsAppCleanerMainActivity, 1 finishes a WidgetFunctionActivity, and
        // 2 starts WifiSecurityMainActivity using the target as Context. Any other value, such as
        // 5, opens NetworkTrafficMainActivity from a NetworkResultsView's context.
        switch (type){
            case 0:
                ((WhatsAppCleanerMainActivity)target).finish();
                break;
            case 1:
                ((WidgetFunctionActivity)target).finish();
                break;
            case 2:
                ((Context)target).startActivity(new Intent(((Context) target), WifiSecurityMainActivity.class));
                break;
            default:
                NetworkResultsView resultsView = (NetworkResultsView)target;
                Intent intent = new Intent(resultsView.getContext(), NetworkTrafficMainActivity.class);
                resultsView.getContext().startActivity(intent);
        }
    }
}
