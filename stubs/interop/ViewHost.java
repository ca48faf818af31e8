// Stand-in for the Compose UI view that hosts an Android view (Compose is not served here): a
// ViewGroup that its layout code places by hand.
package interop;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewHost extends ViewGroup {
    public ViewHost(Context context) {
        super(context);
    }
}
