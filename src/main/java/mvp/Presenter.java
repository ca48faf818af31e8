/*
 * Extends BaseView so a presenter type can stand as a screen's presenter contract. The lifecycle
 * methods are abstract, while the licence steps are defaults that do nothing. purchase forwards to
 * purchaseSku, so overriding purchaseSku covers both.
 */
package mvp;

import android.os.Bundle;

import model.LicenseSku;

/**
 * A presenter as its host screen drives it: created with the saved state, given the view,
 * started and stopped with the screen, and destroyed when the screen goes for good.
 */
public interface Presenter extends BaseView {
    void create(Bundle savedState);

    void save(Bundle outState);

    void takeView(BaseView view);

    void dropView();

    void start();

    void stop();

    void destroy();

    // The licence upgrade and sale screens' steps; their presenters
    // (BaseLicenseUpgradePresenter) carry them out, other presenters have none.

    default void loadSkuList(String skuListJson, boolean restoreOnFail) {
    }

    default void purchaseSku(LicenseSku sku) {
    }

    default void purchase(LicenseSku sku) {
        purchaseSku(sku);
    }

    default void restoreLicense(boolean fromButton) {
    }
}
