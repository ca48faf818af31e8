/*
 * Handles a failed price load for one upgrade screen: it records the failure in analytics and
 * shows it on the screen that was captured when the callback was built.
 */
package upgrade;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import app.analytics.AppContext;
import billing.BillingManager;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;
import contract.UpgradePresenter;
import contract.UpgradeScene;
import model.BillingError;
import restore.UpgradeErrorReason;

/**
 * The answer to one price load of the upgrade presenter: the prices go to the screen that asked
 * (state.scene) and a failure is shown there as a price load failure. isIabSku carries the
 * load's restore-on-fail flag.
 */
public final class ErrorCallback implements UpgradePresenter {
    public final BaseLicenseUpgradePresenter presenter;
    public final SceneState state = new SceneState();
    public final boolean isIabSku;
    public final BillingManager billingManager = BillingManager.getInstance();

    public ErrorCallback(BaseLicenseUpgradePresenter presenter, boolean restoreOnFail) {
        this.presenter = presenter;
        this.isIabSku = restoreOnFail;
        // The screen is captured now, so a later change to the presenter's view does not redirect
        // this answer.
        this.state.scene = presenter.view;
    }

    public void onError(BillingError error) {
        BaseLicenseUpgradePresenter.LOG.error("==> loadPlayIabProductSku, onError: " + error, null);
        UpgradeScene scene = (UpgradeScene) state.scene;
        // Without a screen the error is only logged, and no analytics event is sent.
        if (scene == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", scene.getSceneName());
        params.put("result", "failed");
        params.put("reason", String.valueOf(error));
        AnalyticsTracker.getInstance().logEvent("iab_load_price", params);
        // Billing unavailable and service unavailable both become BILLING_SERVICE_AVAILABLE, which
        // the screen shows as the billing unavailable dialog. Every other error becomes OTHER and
        // gets the price load failed dialog.
        UpgradeErrorReason reason = (error == BillingError.BILLING_UNAVAILABLE || error == BillingError.SERVICE_UNAVAILABLE)
                ? UpgradeErrorReason.BILLING_SERVICE_AVAILABLE : UpgradeErrorReason.OTHER;
        // The screen is updated inside a posted task, and the loading state is hidden before the
        // failure is shown.
        AppContext.post(() -> {
            scene.hideLoading();
            scene.showLoadPriceFailed(reason);
        });
    }

    /** The screen the prices are for, held from the time the load started. */
    public static final class SceneState {
        public Object scene;
    }
}
