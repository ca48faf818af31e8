/*
 * Shared engine attributes: a key named "EngineCapabilities" for a map from each capability to its
 * value, and a one-element set of supported events.
 */
package client;

import java.util.Map;
import java.util.Set;

import fp.a_2;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import xo.d1_2;

public final class EngineAttributes {

    @NotNull
    public static final a_2<Map<EngineCapability<?>, Object>> capabilityKey =
            new a_2<>("EngineCapabilities");

    @NotNull
    public static final Set<d1_2.b_2> supportedEvents;

    static {
        // Built once, when the class initializes; Kotlin's setOf returns a read-only set holding
        // only d1_2.d.
        supportedEvents = SetsKt.setOf(d1_2.d);
    }
}
