package offline;

import android.content.BroadcastReceiver;

/**
 * A receiver of the offline notification channel's broadcasts; OfflineChannelHelper registers
 * it as exported.
 */
public abstract class OfflineReceiver extends BroadcastReceiver {
}
