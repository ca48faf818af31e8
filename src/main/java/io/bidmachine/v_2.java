/*
 * Holds only a kind code and implements many single-method interfaces. accept and execute pick one
 * of two actions by kind. The other methods forward to static helpers on the named classes without
 * reading the kind.
 */
package io.bidmachine;

import io.bidmachine.ads.networks.nast.NastParams;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.lang.reflect.Constructor;

import app.foreground.ServiceStarter;
import listeners.ListenerRegistry;
import app.analytics.Logger2;
import app.callback2.AnalyticsAdapter;
import toolbar.AppContextWrapper;

public final class v_2 implements
        io.bidmachine.Executable,
        io.bidmachine.Function,
        io.bidmachine.media3.datasource.cache.CacheKeyFactory,
        io.bidmachine.media3.common.util.Consumer,
        io.bidmachine.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        io.bidmachine.media3.extractor.metadata.id3.Id3Decoder.FramePredicate,
        io.bidmachine.util.Executable,
        ServiceStarter.Callback,
        ListenerRegistry.Event {

    public final int a;

    public v_2(int a) {
        this.a = a;
    }

    /**
     * The event info argument is not kept, only the kind, so both constructors behave the same for
     * a given kind.
     */
    public v_2(AnalyticsAdapter.EventInfo eventInfo, int a) {
        this.a = a;
    }

    @Override
    public final void b(final boolean success) {

        // Logs whether starting the toolbar service succeeded; the kind is not read.
        final Logger2 logger = AppContextWrapper.LOGGER;
        final String message = androidx.emoji2.text.i_2.o("start toolbar service with priority, success: ", success);
        AppContextWrapper.LOGGER.log(message);
    }

    @Override
    public Object apply(final Object o) { return NastParams.a(o); }

    @Override
    public void accept(final Object o) {

        // Kind 3 treats the value as a DRM event dispatcher and signals restored keys; any other
        // kind passes it to SampleQueue.a as a SampleQueue.c.
        switch (a) {
            case 3: {
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher)o;
                dispatcher.drmKeysRestored();
            }
            break;
            default :
                final SampleQueue.c sample = (SampleQueue.c) o;
                SampleQueue.a(sample);
                break;
        }
    }

    @Override
    public String buildCacheKey(final DataSpec spec) {
        return CacheKeyFactory.a(spec);
    }

    @Override
    public void execute(final Object o) {

        // Kind 0 destroys an AdCridThreadHandler; any other kind calls b() on the received object.
        switch (a) {
            case 0 :
                AdCridThreadHandler handler = (AdCridThreadHandler) o;
                handler.destroy();
            break;
            default :
                io.bidmachine.rendering.internal.h_2 target = (io.bidmachine.rendering.internal.h_2) o;
                target.b();
                break;
        }
    }

    @Override
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }

    @Override
    public void invoke(final Object o) {

        // Every branch only calls getClass() on the adapter, so for all kinds the sole effect is a
        // NullPointerException when the value is null.
        switch (a) {
            case 0:
            final AnalyticsAdapter first = (AnalyticsAdapter) o;
            first.getClass();
            break;
            case 1:
            final AnalyticsAdapter second = (AnalyticsAdapter) o;
            second.getClass();
            break;
            default:
                final AnalyticsAdapter other = (AnalyticsAdapter) o;
                other.getClass();
                break;
        }
    }

    @Override
    public boolean evaluate(final int majorVersion, final int id0, final int id1, final int id2, final int id3) {
        // Takes the ID3 major version and the four frame ID bytes and returns whatever
        // Id3Decoder.a decides for them.
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
    }
}
