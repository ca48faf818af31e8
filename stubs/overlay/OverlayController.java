// Stand-in for the fast scroller's internal state (the served me.zhanghai.android.fastscroll keeps
// it private): the track and thumb views that hide together, and the animation helper that hides
// them; no scrolling is done while disabled is set (a drag is under way).
package overlay;

import android.view.View;

public class OverlayController {
    public boolean disabled;
    public View primaryView;
    public View secondaryView;
    public Object host;
}
