package state;

import statedata.StateData;

public interface StateCallback<StateT> {

    void onStateChanged(StateData state);
}
