/*
 * Lists the calls its presenter makes on the photo locations screen. MonthListUpdate makes three
 * of them in one go: dismissLoadingDialog, then showLocationRemovalResult, then showHistory.
 */
package photoprivacycontract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import photoprivacymodel.PhotoGroup;

/**
 * The photo locations screen as its presenter drives it: photos that carry a location, grouped
 * by month.
 */
public interface GarveVelMainView extends BaseView {
    Context getContext();

    /** Shows the loading dialog before a reload or a removal. */
    void showLoadingDialog();

    /** Shows the photos grouped by month, newest month first. */
    void showHistory(List<PhotoGroup> groups);

    /** Dismisses the loading dialog that showLoadingDialog showed. */
    void dismissLoadingDialog();

    /**
     * Reports a location removal: total photos asked for, and how many of them no longer carry
     * a location.
     */
    void showLocationRemovalResult(int total, int removed);
}
