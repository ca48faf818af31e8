package fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.activity.DialogHostDelegate;

public class AuthFragment extends Fragment {
    public DialogHostDelegate adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        adapter = new DialogHostDelegate(getChildFragmentManager(), this, getActivity());
    }
}
