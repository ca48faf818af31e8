/*
 * Gives TabController's pages empty onActive and onDeActive hooks, which it calls as their tab
 * gains or loses selection.
 */
package tabhost;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed screen, told when its tab becomes the shown one and when it stops being it.
 */
public abstract class TabFragment extends Fragment {
    public void onActive() {
    }

    public void onDeActive() {
    }
}
