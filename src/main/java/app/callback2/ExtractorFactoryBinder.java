/*
 * Serves both as a Media3 ExtractorsFactory and as a ListenerSet event whose invoke only casts the
 * listener.
 */
package app.callback2;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import formats.StreamExtractor;

public final class ExtractorFactoryBinder implements androidx.media3.common.util.ListenerSet.Event, ExtractorsFactory {
    public ExtractorFactoryBinder(AnalyticsAdapter.EventTime eventTime, int i, long j, long j2) {}

    @Override
    public Extractor[] createExtractors() {
        // A new array and a new StreamExtractor are built on each call, so callers never share
        // extractor state.
        return new Extractor[] {new StreamExtractor()};
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
