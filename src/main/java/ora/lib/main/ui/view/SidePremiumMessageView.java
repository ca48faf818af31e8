/*
 * Frame for the inflated premium side message; SideMessageView fills it and stores the shared
 * listener in it.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public final class SidePremiumMessageView extends FrameLayout {

    public SideMessageView.SideMessageListener callback;
    public SidePremiumMessageView(Context context) {
        super(context);
    }

    public void setCallback(SideMessageView.SideMessageListener callback) {
        this.callback = callback;
    }
}
