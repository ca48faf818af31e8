/*
 * Holds an animation's current value and a running flag as two snapshot mutable states. Both are
 * made by s2_2.b with the same d3_2.a policy, and running starts as false.
 */
package spring;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import k0.d3_2;
import k0.s2_2;

import org.jetbrains.annotations.NotNull;

public final class AnimationValueState<V> {

    @NotNull
    public final ParcelableSnapshotMutableState<V> value;

    @NotNull
    public final ParcelableSnapshotMutableState<Boolean> running;

    public AnimationValueState(V value) {
        d3_2 policy = d3_2.a;
        this.value = s2_2.b(value, policy);
        // A second state is created and not kept.
        s2_2.b(value, policy);
        this.running = s2_2.b(Boolean.FALSE, policy);
    }
}
