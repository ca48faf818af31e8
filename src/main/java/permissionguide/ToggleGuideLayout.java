/*
 * Holds the views, density and animator shared by the toggle guide classes, which read and write
 * these public fields directly.
 */
package permissionguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class ToggleGuideLayout extends RelativeLayout {
    public float density;
    public ToggleView toggleView;
    public RippleView rippleView;
    public ImageView iconView;
    public View checkedView;
    public View contentView;
    /**
     * The current first-phase set, kept so ToggleRestartRunnable can cancel it before building a
     * new one; autoPlay must be true for any restart to run.
     */
    public AnimatorSet animatorSet;
    public boolean autoPlay;

    public ToggleGuideLayout(Context context) {
        super(context);
    }
}
