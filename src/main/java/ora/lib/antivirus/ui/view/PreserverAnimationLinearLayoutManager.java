package ora.lib.antivirus.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PreserverAnimationLinearLayoutManager extends LinearLayoutManager {

    public PreserverAnimationLinearLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Always returns true, whatever the base class would return.
     */
    @Override
    public final boolean T0() {
        return true;
    }
}
