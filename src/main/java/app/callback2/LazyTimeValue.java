/*
 * Binds a target and a long so the pair can later act as a lazy value or as a listener event that
 * only casts its listener.
 */
package app.callback2;

import io.bidmachine.utils.lazy.LazyValue;

public final class LazyTimeValue implements androidx.media3.common.util.ListenerSet.Event, LazyValue {
    public final Object target;
    public final long value;

    public LazyTimeValue(Object target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so every get call forwards the target and value to the static
        // helper again.
        return io.bidmachine.ads.networks.gam_dynamic.t_2.g((io.bidmachine.ads.networks.gam_dynamic.t_2) this.target, this.value);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
