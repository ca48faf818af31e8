package basefragment;

import androidx.fragment.app.Fragment;

/**
 * The app's plain fragment base.
 */
public class BaseFragment extends Fragment {
}
