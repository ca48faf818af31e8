// Stand-in for a library helper under a renamed name: one enabled flag applied to two views.
package toggles;

import android.util.Pair;
import android.view.View;

public class ToggleController {
    public Pair<View, View> targets;
    public boolean enabled;
}
