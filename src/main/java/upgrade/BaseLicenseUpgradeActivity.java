/*
 * Starts each upgrade screen's price load and turns the presenter's UpgradeScene calls into hook
 * calls in a fixed order. Failures open a dialog or show a toast. A subclass overrides only the
 * hooks it uses.
 */
package upgrade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import android.widget.Toast;

import java.util.List;

import base.activity.BaseFinishActivity;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;
import contract.UpgradeScene;
import dialogs.BillingUnavailableDialogFragment;
import dialogs.PriceLoadFailedDialogFragment;
import model.LicenseSku;
import model.ProductInfoList;
import phone.clean.master.battery.antivirus.ora.R;
import restore.UpgradeErrorReason;

/**
 * Base of the licence upgrade screens. On create it sets up the screen's views, then asks the
 * screen's BaseLicenseUpgradePresenter for the prices of the products its config names; the
 * presenter's answers (loading, products, upgraded) come back through UpgradeScene and are
 * handed to the screen's hooks. The purchase and licence checks stay in the presenter and
 * LicenseManager.
 *
 * The screens name their hooks differently (initViews, setupViews or initView; getPageName;
 * getProductItemsConfig, getProductItemsJson, getSkuConfigJson or getIabProductItemsJson); each
 * has a default here that does nothing or returns null.
 */
public abstract class BaseLicenseUpgradeActivity<P> extends BaseFinishActivity<UpgradeScene> implements UpgradeScene {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three setup hooks run, in this order, before the load starts, so a screen may use
        // any one of the names.
        initViews();
        setupViews();
        initView();
        // No load starts when the screen names no product config or the presenter is not a
        // BaseLicenseUpgradePresenter; the screen then stays without prices.
        String json = productItemsJson();
        Object presenter = presenterHolder.presenter;
        if (!TextUtils.isEmpty(json) && presenter instanceof BaseLicenseUpgradePresenter) {
            ((BaseLicenseUpgradePresenter<?>) presenter).loadSkuList(json, false);
        }
    }

    /** The first product config that the screen gives, or null. */
    public final String productItemsJson() {
        // All four hooks are called even when an earlier one answers, and the first non-empty
        // answer wins. For example, an empty getProductItemsConfig and a set getSkuConfigJson give
        // the latter.
        String[] candidates = {getProductItemsConfig(), getProductItemsJson(), getSkuConfigJson(), getIabProductItemsJson()};
        for (String json : candidates) {
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
        }
        // A null here makes onCreate skip the price load.
        return null;
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initView() {
    }

    /** The scene the purchase is reported under. */
    public String getPageName() {
        return null;
    }

    public String getProductItemsConfig() {
        return null;
    }

    public String getProductItemsJson() {
        return null;
    }

    public String getSkuConfigJson() {
        return null;
    }

    public String getIabProductItemsJson() {
        return null;
    }

    public void showLoadingPrice() {
    }

    public void hideLoadingPrice() {
    }

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public void onProductsLoaded(List<LicenseSku> products, ProductInfoList productInfoList) {
    }

    public void showLoadFailed() {
    }

    public void showUpgraded() {
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the scene's context.
        return this;
    }

    @Override
    public String getScene() {
        // This is null unless the screen overrides getPageName.
        return getPageName();
    }

    @Override
    public void showLoadingPrices() {
        // Both loading hooks run, so a screen can implement either name.
        showLoadingPrice();
        onLoadStarted();
    }

    @Override
    public void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {
        // The loading state is cleared before the products are handed over.
        hideLoadingPrice();
        onLoadFinished();
        onProductsLoaded(products, productInfoList);
    }

    /** The prices could not be loaded: the screen's failed state, and why, as the billing screens tell it. */
    @Override
    public void showLoadPriceFailed(UpgradeErrorReason reason) {
        showLoadFailed();
        // Only BILLING_SERVICE_AVAILABLE opens the billing unavailable dialog; every other reason,
        // null included, opens the price load failed dialog.
        if (reason == UpgradeErrorReason.BILLING_SERVICE_AVAILABLE) {
            new BillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            new PriceLoadFailedDialogFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public void showRestoreFailed(UpgradeErrorReason reason) {
        // Every restore failure shows the same short toast, whatever the reason.
        Toast.makeText(getApplicationContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoProPurchased() {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError() {
        // This message uses a long toast, unlike the two messages above.
        Toast.makeText(getApplicationContext(), R.string.msg_network_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLicenseUpgraded() {
        // An upgrade and an already held pro licence end in the same hook.
        showUpgraded();
    }

    @Override
    public void showProLicense() {
        showUpgraded();
    }
}
