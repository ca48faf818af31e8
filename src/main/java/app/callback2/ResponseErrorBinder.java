/*
 * Captures the arguments of a load error so that a ListenerSet can later replay them through
 * onLoadError to each AnalyticsAdapter it is given.
 */
package app.callback2;

import java.io.IOException;


/**
 * Keeps every argument, and invoke reports them as a load error.
 */
public final class ResponseErrorBinder implements androidx.media3.common.util.ListenerSet.Event {
    public final AnalyticsAdapter.EventTime eventTime;
    public final v4.LoadEventInfo loadEventInfo;
    public final v4.LoadData response;
    public final IOException error;
    public final boolean wasCanceled;

    public ResponseErrorBinder(AnalyticsAdapter.EventTime eventTime, v4.LoadEventInfo loadEventInfo, v4.LoadData response, IOException error, boolean z) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.response = response;
        this.error = error;
        // All fields are final and set once, so the same event can be delivered to several
        // listeners with identical values.
        this.wasCanceled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).onLoadError(this.eventTime, this.loadEventInfo, this.response, this.error, this.wasCanceled);
    }
}
