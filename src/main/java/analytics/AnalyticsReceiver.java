package analytics;

import android.content.BroadcastReceiver;

/**
 * A receiver of analytics broadcasts; ReceiverChannelHelper registers it as not exported, so only
 * this app can deliver to it.
 */
public abstract class AnalyticsReceiver extends BroadcastReceiver {
}
