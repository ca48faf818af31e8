/*
 * One DialogInterface click listener is shared by several dialogs. kind chooses the action, and
 * object holds the dialog fragment, activity or SSL handler it acts on. Most cases cast object to
 * a dialog fragment, reach its host activity and then call that activity or its presenter. The
 * casts assume that the kind and object given to the constructor belong together; a mismatched
 * pair fails with a ClassCastException. Cases 0, 2, 3, 4 and 6 do nothing when getActivity returns
 * null, which is the case when the fragment is no longer attached.
 */
package app.ui.callback2;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.HashSet;

import analytics.AnalyticsTracker;
import app.photomap.RemoveLocationCallback;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;
import mvp.PresenterProvider;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import app.utils.InterstitialUtil;
import mimedex.ElviFenAdapter;
import ora.lib.elvifen.ui.presenter.ElviFenMainPresenter;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.securebrowser.ui.view.TabWebView;

public final class ClickActionListener implements DialogInterface.OnClickListener {

    // Selects which dialog this listener serves; object is that dialog's owner
    public final int kind;
    public final Object object;

    /**
     * The constructor takes object before kind. Any kind outside 0 to 6 falls to the SSL branch,
     * so object must then be an SslErrorHandler.
     */
    public ClickActionListener(Object object, int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                // Confirming the deep scan dialog calls startMainScan with true on the hosting
                // engine-ready activity.
                Fragment fragment = (AntivirusEngineReadyActivity.DeepScanDialog) object;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) fragment.getActivity();
                if (activity != null) {
                    activity.startMainScan(true);
                }
                break;
            }
            case 1: {
                Fragment fragment = (BreakInAlertListActivity.ClearAlertsConfirmDialog) object;
                BreakInAlertListActivity activity = (BreakInAlertListActivity) fragment.getActivity();
                int size = activity.adapter.selectedItems.size();
                int itemCount = activity.adapter.getItemCount();
                PresenterProvider presenterDelegate = activity.presenterDelegate;
                // When every listed alert is selected, one deleteAllAlerts call is made instead of
                // passing the set. For example, 5 of 5 selected calls deleteAllAlerts, while 3 of
                // 5 passes those three items to deleteAlerts.
                if (size == itemCount) {
                    ((BreakInAlertListPresenter) presenterDelegate.getPresenter()).deleteAllAlerts();
                } else {
                    ((BreakInAlertListPresenter) presenterDelegate.getPresenter()).deleteAlerts(activity.adapter.selectedItems);
                }
                break;
            }
            case 2: {
                // Any button on the camera permission tip closes the activity that hosts the tip.
                Fragment fragment = (EnableCameraPermissionTipDialogActivity.EnableCameraPermissionTipDialogFragment) object;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 3: {
                Fragment fragment = (ElviFenMainActivity.ConfirmDeleteDialog) object;
                ElviFenMainActivity activity = (ElviFenMainActivity) fragment.getActivity();
                if (activity != null) {
                    ElviFenAdapter adapter = activity.adapter;
                    // The selection is copied into a new set first, so the presenter and the
                    // analytics count both work from the same snapshot taken at the moment of the
                    // tap.
                    HashSet set = new HashSet<>(adapter.selectedFiles);
                    ((ElviFenMainPresenter) activity.presenterDelegate.getPresenter()).deleteFiles(set);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    int size = set.size();
                    HashMap map = new HashMap<>();
                    // The count records how many files were handed over for deletion, taken from
                    // the copied set and not from the live adapter selection.
                    map.put("count", size);
                    tracker.sendEvent("click_delete_in_big_files", map);
                }
                break;
            }
            case 4: {
                Fragment fragment = (NetworkTrafficMainActivity.SortTypeDialog) object;
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) fragment.getActivity();
                if (activity != null) {
                    // Dialog choice 0 maps to sort type 1, choice 1 to 0, anything else to 2
                    int sortType = which != 0 ? which != 1 ? 2 : 0 : 1;
                    activity.setSortType(sortType, false);
                }
                break;
            }
            case 5: {
                // In this case object is the activity itself rather than a fragment, so there is
                // no attached check.
                GarveVelMainActivity activity = (GarveVelMainActivity) object;
                // The dialog is closed before the interstitial is requested, and the work that
                // follows is handed to RemoveLocationCallback.
                dialogInterface.dismiss();
                InterstitialUtil.showInterstitial(activity, "I_GarveVel", new RemoveLocationCallback(activity));
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap map = new HashMap<>();
                // The analytics count is read from the adapter's current photo selection at the
                // time of the tap.
                map.put("count", activity.adapter.getSelectedPhotos().size());
                tracker.sendEvent("ACT_GarveVelRemoveLocationInfo", map);
                break;
            }
            case 6: {
                Fragment fragment = (ScreenshotMainActivity.CleanConfirmDialog) object;
                ScreenshotMainActivity activity = (ScreenshotMainActivity) fragment.getActivity();
                if (activity != null) {
                    ((ScreenshotMainPresenter) activity.presenterDelegate.getPresenter()).onScreenshotsFound(activity.adapter.getSelectedItems());
                }
                break;
            }
            default: {
                // The user chose to continue despite the SSL error
                SslErrorHandler handler = (SslErrorHandler) object;
                // SslErrorHandler.proceed tells the WebView to go on loading the page despite the
                // certificate error. Every kind not matched above ends up here.
                handler.proceed();
            }
        }
    }
}
