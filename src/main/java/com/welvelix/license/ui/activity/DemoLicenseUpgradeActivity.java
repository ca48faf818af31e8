/*
 * Shows the license upgrade screen: a list of purchase options with a purchase button, a loading
 * panel and an already-upgraded panel. initViews builds the title bar and the list, and caches the
 * views that the presenter callbacks then toggle. showLoading, onProductsLoaded and showUpgraded
 * each pick the visible panel and set the menu to match. onProductsLoaded also feeds the adapter
 * and passes the selected option to updateSkuDisplay, which sets the button text, offer tips and
 * claim text. The SKU configuration comes from the launching intent.
 */
package com.welvelix.license.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import decoration.SpacingItemDecoration;
import app.ui.list.UpgradeOptionAdapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import mvp.Presenter;

import pricing.PriceFormatter;

import guide.OppoGuideClickListener;

import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerD;
import app.listeners.ClickDispatcher;

import logging.Logger;

import model.LicenseSku;
import model.ProductInfoList;

import mvp.RequiresPresenter;

import upgrade.BaseLicenseUpgradeActivity;
import app.ui.click.NonScrollingLinearLayoutManager;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The annotation names the presenter class for this view, while the generic type stays the base
 * Presenter.
 */
@RequiresPresenter(LicenseUpgradePresenter.class)
public class DemoLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<Presenter> {
    
    public static final Logger LOG = new Logger("LicenseUpgradeActivity");
    
    /**
     * These are cached in initViews and used by the callbacks below, so initViews must run before
     * any of them.
     */
    public View loadingPriceView;
    public View upgradedView;
    public View priceListView;
    public TextView offerFullTipsView;
    public TextView claimView;
    public Button purchaseButton;
    public TitleBar titleBar;
    public UpgradeOptionAdapter optionAdapter;
    public LicenseSku sku;
    
    @Override
    public final String getSkuConfigJson() {
        // Returns null when the launching intent has no such extra.
        return getIntent().getStringExtra("sku_config_json");
    }
    
    @Override
    public final void initViews() {
        // A black status bar with the light-status-bar flag off keeps its icons light.
        SystemUtils.setStatusBarColor(getWindow(), 0xff000000);
        SystemUtils.setLightStatusBar(getWindow(), false);

        setContentView(R.layout.activity_demo_license_upgrade);
        final TitleBar titleBar = (TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        final TitleBar.Configure configure = titleBar.getConfigure();
        // The restore menu item is added to the configuration before refresh applies it.
        TitleBar.MenuItem menuItem = new TitleBar.MenuItem();
        menuItem.mode = 1;
        menuItem.text = new TitleBar.TextRes(R.string.btn_restore_purchased);
        menuItem.clickListener = new OppoGuideClickListener(this, 25);
        configure.titleBar.menuItems.add(menuItem);
        TitleBar bar = configure.titleBar;
        bar.elevation = 0.0F;
        bar.backgroundColor = ContextCompat.getColor(this, R.color.th_content_bg);
        bar.titleColor = ContextCompat.getColor(this, R.color.th_text_primary);
        configure.showBackButton(true);
        configure.setBackListener(new ActionClickListener(this, 9));
        // refresh applies the elevation, colours, back button and menu item set above.
        configure.titleBar.refresh();
        this.titleBar = titleBar;

        this.loadingPriceView = findViewById(R.id.v_loading_price);
        this.upgradedView = findViewById(R.id.v_upgraded);
        this.priceListView = findViewById(R.id.price_list_view);

        // Stable ids let the list keep item state across the full refreshes done in onProductsLoaded
        // and showUpgraded.
        this.optionAdapter = new UpgradeOptionAdapter(this, new androidx.core.app.c(this, 14));
        this.optionAdapter.setHasStableIds(true);
        final ThinkRecyclerView rvOptions = (ThinkRecyclerView) this.findViewById(R.id.rv_upgrade_options);
        rvOptions.setHasFixedSize(true);
        rvOptions.setLayoutManager(new NonScrollingLinearLayoutManager(1));
        // 10 dp is converted to pixels for the spacing between options.
        final int decorationSpacing = DimensionUtils.dpToPx(10.0F);
        rvOptions.addItemDecoration(new SpacingItemDecoration(decorationSpacing));
        rvOptions.setAdapter(optionAdapter);

        this.offerFullTipsView = (TextView) this.findViewById(R.id.tv_offer_full_tips);
        this.claimView = (TextView) this.findViewById(R.id.tv_claim);
        this.purchaseButton = (Button) this.findViewById(R.id.btn_purchase);
        this.purchaseButton.setOnClickListener(new ActivityClickListener(this, 6));
        this.findViewById(R.id.btn_upgraded).setOnClickListener(new ClickListenerD(this, 5));
        this.findViewById(R.id.tv_manage_subscription).setOnClickListener(new ClickDispatcher(this, 10));
    }
    
    public final void updateSkuDisplay(final LicenseSku licenseSku) {
        // With a null SKU the method only logs, so the button and texts keep whatever they showed
        // before.
        if (licenseSku == null) {
            LOG.log("updateClaimTv sku == null", null);
            return;
        }
        // SKUs with a free trial get the try-for-free label instead of upgrade-to-pro.
        purchaseButton.setText(getString(licenseSku.hasFreeTrial() ? R.string.try_for_free : R.string.upgrade_to_pro));

        String offerFullTips = PriceFormatter.formatDescription(this, licenseSku);
        // TextUtils.isEmpty is true for null as well, so a missing description hides the view
        // instead of showing blank text.
        if (!TextUtils.isEmpty(offerFullTips)) {
            offerFullTipsView.setVisibility(View.VISIBLE);
            offerFullTipsView.setText(offerFullTips);
        } else {
            offerFullTipsView.setVisibility(View.GONE);
        }

        String claimText = PriceFormatter.getClaimText(this, licenseSku);
        if (!TextUtils.isEmpty(claimText)) {
            claimView.setVisibility(View.VISIBLE);
            claimView.setText(claimText);
        } else {
            claimView.setVisibility(View.GONE);
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showUpgraded() {
        // Both adapter fields are cleared and the list fully refreshed before the upgraded panel
        // replaces the price list. The restore menu is hidden as well.
        optionAdapter.items = null;
        optionAdapter.productInfoList = null;
        optionAdapter.notifyDataSetChanged();
        upgradedView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
        priceListView.setVisibility(View.GONE);
        titleBar.setMenuVisible(false);
        claimView.setVisibility(View.GONE);
    }
    
    @Override
    public final void showLoading() {
        // Hides every panel except the loading one, along with the claim text and the menu.
        loadingPriceView.setVisibility(View.VISIBLE);
        upgradedView.setVisibility(View.GONE);
        priceListView.setVisibility(View.GONE);
        claimView.setVisibility(View.GONE);
        titleBar.setMenuVisible(false);
    }
    
    @Override
    public final void hideLoading() {
        // Only the loading panel is hidden here. Which panel appears next is left to
        // onProductsLoaded or showUpgraded.
        loadingPriceView.setVisibility(View.GONE);
    }
    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onProductsLoaded(final List<LicenseSku> skus, final ProductInfoList productInfoList) {
        // The adapter fields are assigned directly, so notifyDataSetChanged is needed for the list
        // to redraw.
        loadingPriceView.setVisibility(View.GONE);
        priceListView.setVisibility(View.VISIBLE);
        titleBar.setMenuVisible(true);
        optionAdapter.items = skus;
        optionAdapter.productInfoList = productInfoList;
        optionAdapter.notifyDataSetChanged();

        // Show the details of the currently selected option, if any.
        final UpgradeOptionAdapter _optionAdapter = this.optionAdapter;
        // -1 stands for no product info list.
        final int selectedIndex = (_optionAdapter.productInfoList != null) ? _optionAdapter.productInfoList.selectedIndex : -1;
        // The index must be non-negative and inside the SKU list. Example: with three SKUs,
        // selectedIndex 1 gives the second SKU, while selectedIndex 3 gives null and
        // updateSkuDisplay then only logs.
        final LicenseSku selectedLicenseSku = (selectedIndex >= 0 && _optionAdapter.productInfoList.selectedIndex >= 0 && _optionAdapter.items != null && _optionAdapter.items.size() > _optionAdapter.productInfoList.selectedIndex)
                ? _optionAdapter.items.get(_optionAdapter.productInfoList.selectedIndex)
                : null;
        updateSkuDisplay(selectedLicenseSku);
    }
}
