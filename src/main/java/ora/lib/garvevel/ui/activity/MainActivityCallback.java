/*
 * Holds a reference to the main activity as the photo grid adapter's listener; it declares no
 * methods of its own.
 */
package ora.lib.garvevel.ui.activity;

import photogrid.PhotoGridAdapter;

public final class MainActivityCallback implements PhotoGridAdapter.AdapterListener {
    public final GarveVelMainActivity activity;

    public MainActivityCallback(GarveVelMainActivity activity) {
        this.activity = activity;
    }

}
