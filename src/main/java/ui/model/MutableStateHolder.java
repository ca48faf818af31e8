/*
 * A state holder that owns one snapshot mutable state, created along with the holder, starting as
 * a packed size of 0 under StatePolicy.DEFAULT.
 */
package ui.model;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import core.StateSource;

import org.jetbrains.annotations.NotNull;

import state.SnapshotStates;
import state.StatePolicy;

import units.PackedSize;

public final class MutableStateHolder implements StateHolder {
    @NotNull
    public final ParcelableSnapshotMutableState state = SnapshotStates.create(new PackedSize(0L), StatePolicy.DEFAULT);

    public MutableStateHolder(@NotNull StateSource<ModelState> source) {
    }
}
