package app.callback2;

import java.io.IOException;


/**
 * Only the response is kept, and invoke reports it as a completed load, whatever the error passed
 * in.
 */
public final class ResponseErrorBinder implements androidx.media3.common.util.ListenerSet.Event {
    public final v4.LoadData response;

    public ResponseErrorBinder(AnalyticsAdapter.EventTime eventTime, v4.LoadEventInfo loadEventInfo, v4.LoadData response, IOException error, boolean z) {
        this.response = response;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).onLoadCompleted(this.response);
    }
}
