/*
 * Receives whether an ad was shown. After a 500 ms delay on the activity handler it calls
 * showResultList with that flag and with the compression success flag captured at construction.
 */
package ora.lib.videocompress.ui.activity;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer<Boolean> {

    public final VideoCompressingActivity activity;
    public final boolean success;

    public ResultConsumer(VideoCompressingActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void accept(Boolean adShown) {
        activity.handler.postDelayed(() -> activity.showResultList(success, adShown), 500);
    }
}
