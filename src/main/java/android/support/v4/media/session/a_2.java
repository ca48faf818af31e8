/*
 * Pairs an empty refresh listener with a static helper that converts five codes through
 * KeyCodes.of; the two share no state.
 */
package android.support.v4.media.session;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import keycode.KeyCodes;

/**
 * Builds the key values for five raw key codes at once (see KeyCodes.of) and returns them in the
 * order given. The app's build gives the same name to the refresh listener of the privacy policy
 * screen, whose pull to refresh is switched off, so a refresh does nothing.
 */
public final class a_2 implements SwipeRefreshLayout.OnRefreshListener {

    public a_2() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The result always has five entries, slot 0 from k1 through slot 4 from k5.
     */
    public static long[] i(int k1, int k2, int k3, int k4, int k5) {
        return new long[]{KeyCodes.of(k1), KeyCodes.of(k2), KeyCodes.of(k3), KeyCodes.of(k4), KeyCodes.of(k5)};
    }
}
