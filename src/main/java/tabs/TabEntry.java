/*
 * Pairs a title resource id with a fragment instance already built, typed as F so callers get the
 * concrete fragment type back.
 */
package tabs;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed screen: the title shown on its tab and the fragment shown as its page.
 */
public final class TabEntry<F extends Fragment> {
    public final int titleResId;
    public final F fragment;

    public TabEntry(int titleResId, F fragment) {
        this.titleResId = titleResId;
        this.fragment = fragment;
    }
}
