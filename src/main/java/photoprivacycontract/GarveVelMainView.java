package photoprivacycontract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

/**
 * The photo locations screen as its presenter drives it: photos that carry a location, grouped
 * by month.
 */
public interface GarveVelMainView extends BaseView {
    Context getContext();

    /** Empties the list before a reload. */
    void clearItems();

    /** Shows the photos grouped by month, newest month first. */
    void showHistory(List groups);
}
