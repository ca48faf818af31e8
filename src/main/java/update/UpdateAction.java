/*
 * Bundles several unrelated deferred steps into one Runnable. The id picks the step, and the
 * target is cast to the type that step needs, so a target of the wrong type for its id throws
 * ClassCastException when the step runs.
 */
package update;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import app.analytics.AppContext;
import base.activity.BaseInterstitialActivity;
import billing.BillingManager;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;

/**
 * A posted step, chosen by its id, run on the target its caller hands in.
 */
public final class UpdateAction implements Runnable {
    public final Object target;
    public final int id;

    public UpdateAction(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        // Any id without a case does nothing.
        switch (id) {
            case 1: {
                // The update dialog's header image is not shown: the screen is too short, the
                // config has no image, or the image could not be loaded.
                UpdateDialogFragment fragment = (UpdateDialogFragment) target;
                // The header view field may be null, and then there is nothing to hide.
                if (fragment.indicateImage != null) {
                    fragment.indicateImage.setVisibility(View.GONE);
                }
                return;
            }
            case 5:
                // The purchase finished without error.
                ((BillingManager.PurchaseCallback) target).onSuccess();
                return;
            case 22:
                // The virus scan server failed and the developer switch asks for a toast.
                Toast.makeText(AppContext.context, "Server Corrupted!!", Toast.LENGTH_LONG).show();
                return;
            case 23:
            case 27: {
                // After the completion check mark: the interstitial before the task result, then
                // the result.
                BaseInterstitialActivity<?> activity = (BaseInterstitialActivity<?>) target;
                // A finishing activity skips both the interstitial and the result.
                if (!activity.isFinishing()) {
                    // The result is passed as a callback, so it is shown only once the
                    // interstitial step hands control back.
                    activity.showInterstitialBeforeResult(activity::onTaskResultAfterAd);
                }
                return;
            }
            case 25: {
                // The break-in alerts shown after the unlock have been seen: they are new no more.
                BreakInAlertsAfterUnlockPresenter presenter = (BreakInAlertsAfterUnlockPresenter) target;
                // Without an alert manager nothing is marked. Otherwise one update sets every row
                // still flagged is_new 1 to 0, so running the step twice changes nothing more.
                if (presenter.breakInAlertManager != null) {
                    ContentValues values = new ContentValues();
                    values.put("is_new", 0);
                    presenter.breakInAlertManager.dbHelper.openHelper.getWritableDatabase()
                            .update("break_in_report", values, "is_new = ?", new String[]{"1"});
                }
                return;
            }
            case 26:
                // The scan animation has had its minimum time: show the results.
                ((ElviFenMainActivity) target).setScanState(3);
                return;
            default:
                return;
        }
    }
}
