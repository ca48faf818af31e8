/*
 * Holds the current input mode as an InputMode inside a Compose snapshot state, created by
 * StateFactory with the EQUALITY policy. getMode reads that state and returns the wrapped int.
 */
package app.input;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.state.StateFactory;
import app.state.StatePolicies;

import app.functions.l;

import org.jetbrains.annotations.NotNull;

public final class InputModeHolder implements InputModeProvider {
    @NotNull
    public final ParcelableSnapshotMutableState modeState;
    @NotNull
    public l<InputMode, Boolean> onChanged;

    public InputModeHolder(int initialMode, ConstructorMarker marker) {
        super();
        this.modeState = StateFactory.newState(new InputMode(initialMode), StatePolicies.EQUALITY);
    }

    @Override
    public int getMode() {
        return ((InputMode) this.modeState.getValue()).value;
    }
}
