/*
 * Value supplier whose id selects what get returns: id 0 produces a random Base64 token from the
 * tracker's shared Random, used as AdState keys, and id 1 builds a video frame processor factory
 * by reflection.
 */
package app.callback2;

import android.util.Base64;

import app.lazy.ValueSupplier;
import app.dispatch.FrameProcessor;
import app.dispatch4.FrameProcessing;

public final class RandomTokenSupplier implements ValueSupplier {
    public final int id;

    public RandomTokenSupplier(int id) {
        this.id = id;
    }

    @Override // app.common.ValueSupplier
    public final Object get() {
        switch (this.id) {
            case 0:
                // 12 bytes give 96 random bits per key.
                byte[] bytes = new byte[12];
                AdPlaybackTracker.random.nextBytes(bytes);
                return Base64.encodeToString(bytes, 10);
            case 1:
                ValueSupplier<FrameProcessor.Factory> defaultFactory = FrameProcessing.Defaults.FACTORY_SUPPLIER;
                try {
                    // Reflection avoids a compile-time reference to the effect classes; any lookup
                    // or construction failure, such as the class being absent, becomes an
                    // IllegalStateException.
                    Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object builder = cls.getConstructor().newInstance();
                    Object built = cls.getMethod("build").invoke(builder);
                    built.getClass();
                    return (FrameProcessor.Factory) built;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            default:
                // Any other id has no value to supply.
                throw new IllegalStateException();
        }
    }
}
