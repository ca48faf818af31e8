package sortlistener;

import android.content.DialogInterface;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Item click in the sort type dialog. The dialog lists mobile, Wi-Fi, both; setSortType numbers
 * them 1, 0, 2, so the item index is mapped before the list is sorted again.
 */
public final class SortTypeClickListener implements DialogInterface.OnClickListener {
    private static final int[] SORT_TYPES = {1, 0, 2};

    public final NetworkTrafficMainActivity.SortTypeDialog dialog;
    public final int which;

    public SortTypeClickListener(NetworkTrafficMainActivity.SortTypeDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) dialog.getActivity();
        if (activity != null && item >= 0 && item < SORT_TYPES.length) {
            activity.setSortType(SORT_TYPES[item], false);
        }
        dialogInterface.dismiss();
    }
}
