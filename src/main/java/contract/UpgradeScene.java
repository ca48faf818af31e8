/*
 * Gathers every step the upgrade presenter and the billing callbacks may call on a licence screen,
 * so a screen overrides only those it shows. Most defaults do nothing. A few pass the call on to a
 * second name, and the scene name passes down a chain of calls that ends in null.
 */
package contract;

import android.content.Context;

import java.util.List;

import model.DowngradeReason;
import model.LicenseSku;
import model.ProductInfoList;
import mvp.BaseView;
import restore.UpgradeErrorReason;

/**
 * A screen that sells or restores the licence, as the upgrade presenter and the billing callbacks
 * drive it. Screens name some steps differently (the billing screen's progress dialogs); the
 * presenter's name hands on to the screen's where both exist. Other steps show nothing by default.
 */
public interface UpgradeScene extends BaseView {
    Context getContext();

    /** The scene the screen was opened from, sent with the billing events. */
    default String getHostScene() {
        return null;
    }

    /**
     * getSceneName and getScene both end at getHostScene. A screen that overrides only
     * getHostScene therefore gives its scene through all three names; with no override, each
     * returns null.
     */
    default String getScene() {
        return getHostScene();
    }

    default String getSceneName() {
        return getScene();
    }

    default void showLoadingPrices() {}

    /**
     * This passes on to showConfirmingPurchaseProgress, and hideLoading passes on to
     * dismissConfirmingPurchaseProgress in the same way. A screen that overrides showLoading
     * itself no longer reaches the other method through it.
     */
    default void showLoading() {
        showConfirmingPurchaseProgress();
    }

    default void hideLoading() {
        dismissConfirmingPurchaseProgress();
    }

    default void showConfirmingPurchaseProgress() {}

    default void dismissConfirmingPurchaseProgress() {}

    default void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {}

    default void showProLicense() {}

    default void showNetworkError() {}

    default void showBillingUnavailable() {}

    default void showAlreadyPurchased() {}

    default void showLicenseUpgraded() {}

    default void showPurchaseSuccess() {}

    /**
     * A screen may override either showPurchaseFailed or showPayFailed. Calls to the first reach
     * the second only while the first keeps its default.
     */
    default void showPurchaseFailed() {
        showPayFailed();
    }

    default void showPayFailed() {}

    default void showRestoringLicense() {
        showRefreshingLicenseProgress();
    }

    default void hideRestoringLicense() {
        dismissRefreshingLicenseProgress();
    }

    default void showRefreshingLicenseProgress() {}

    default void dismissRefreshingLicenseProgress() {}

    default void showRestoreFailed(UpgradeErrorReason reason) {}

    default void showLoadPriceFailed(UpgradeErrorReason reason) {}

    default void showNoLicenseRestored() {
        showNoProPurchased();
    }

    default void showNoProPurchased() {}

    default void showLicenseDowngraded(String scene, DowngradeReason reason) {}

    /**
     * As with the other pairs, overriding showLicensePaused stops the hand-on to
     * showLicensePausedDialog.
     */
    default void showLicensePaused(String skuId) {
        showLicensePausedDialog(skuId);
    }

    default void showLicensePausedDialog(String skuId) {}
}
