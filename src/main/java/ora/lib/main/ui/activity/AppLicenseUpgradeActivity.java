/*
 * Presents the license upgrade screen: a presenter supplies product SKUs, and the view methods
 * switch between loading, product list, upgraded and failure states. Product definitions come from
 * remote config as a URL-encoded JSON string, or from a built-in JSON list of three subscriptions
 * and one lifetime purchase when none is configured. When products arrive, the recommended SKU
 * becomes the selected item and drives the purchase button text, the details line and the claim
 * line. Leaving without pro status either asks for confirmation on back press or, on finish, may
 * open a one-off sale suggestion.
 */
package ora.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.interstitial.ClickDispatcher;
import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerE;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.mireria.callback.ActivityClickHandler;
import app.support.LicenseChecker;
import app.ui.click.NonScrollingLinearLayoutManager;
import app.ui.list.UpgradeOptionAdapter;
import decoration.SpacingItemDecoration;
import model.LicenseSku;
import model.ProductInfoList;
import mvp.Presenter;
import upgrade.BaseLicenseUpgradeActivity;
import pricing.PriceFormatter;
import mvp.RequiresPresenter;
import app.remoteconfig.RemoteConfig;
import common.ActivityBase;

import com.applovin.impl.l8_2;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.media3.exoplayer.k_2;

import java.net.URLDecoder;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class AppLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<Presenter> implements ActivityBase {
    public static final Logger2 LOG = new Logger2("AppLicenseUpgradeActivity");
    public static final Logger2 LOGGER = LOG;
    public TitleBar titleBar;
    public View upgradeOptionsView;
    public View loadingView;
    public View upgradedView;
    public TextView claimTextView;
    public ThinkRecyclerView optionsRecyclerView;
    public UpgradeOptionAdapter adapter;
    public TextView detailsView;
    public FlashButton purchaseButton;

    /**
     * SKU currently driving the purchase button and detail texts; it is null before products
     * arrive or when the recommended index is out of range.
     */
    public LicenseSku selectedItem;

    /**
     * Starts the screen with the purchase scene stored under the 'purchase_scene' extra.
     */
    public static void start(Context context, String purchaseScene) {
        Intent expertToolsActivity = new Intent(context, AppLicenseUpgradeActivity.class);
        expertToolsActivity.putExtra("purchase_scene", purchaseScene);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a service or application context.
        if (!(context instanceof Activity)) {
            expertToolsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(expertToolsActivity);
    }

    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {
        loadingView.setVisibility(View.GONE);
        upgradeOptionsView.setVisibility(View.VISIBLE);
        // Adapter state is assigned directly and the whole list is redrawn; the adapter's selected
        // index mirrors the recommended index, or is -1 when there is no product info.
        adapter.items = products;
        adapter.productInfoList = productInfoList;
        adapter.selectedIndex = productInfoList != null ? productInfoList.recommendedIndex : -1;
        adapter.notifyDataSetChanged();

        ProductInfoList adapterProductInfo = adapter.productInfoList;
        // Selection is recomputed from the adapter so selectedItem matches the highlighted row:
        // with recommendedIndex 2 and four items the third SKU is chosen, while an index of 4 with
        // four items, or a missing product info list, leaves it null.
        final int defaultSelectedItemIndex = adapterProductInfo != null ? adapterProductInfo.recommendedIndex : -1;
        LicenseSku proItem = null;
        if (defaultSelectedItemIndex >= 0) {
            List<LicenseSku> adapterItems = adapter.items;
            if (adapterItems != null && adapterItems.size() > defaultSelectedItemIndex) {
                proItem = adapterItems.get(defaultSelectedItemIndex);
            }
        }
        selectedItem = proItem;
        // Both updaters return early on null, so with no valid selection the button, details and
        // claim views keep whatever they showed before.
        updateDetails(selectedItem);
        updateClaimText(selectedItem);
    }

    @Override
    public final void showLoadFailed() {
        loadingView.setVisibility(View.VISIBLE);
        upgradedView.setVisibility(View.GONE);
        claimTextView.setVisibility(View.GONE);
        titleBar.h(true);
    }

    @Override
    public final void finish() {
        // Finishing happens first; the sale suggestion is then launched only for non-pro users
        // whose 'shud_show_suggest_one_off_sale' flag is true or absent.
        super.finish();
        if (!LicenseChecker.isPro()) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            if (sharedPreferences == null || sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true)) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.upgradeLicenseBg));
        // Back presses go through the dispatcher: pro users finish directly, and everyone else
        // gets a confirmation dialog instead of exiting.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (LicenseChecker.isPro()) {
                    finish();
                    return;
                }

                final ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog();
                confirmExitDialog.F(AppLicenseUpgradeActivity.this, "ConfirmExitLicenseUpgradeDialogFragment");
            }
        });
    }

    @Override
    public final String getProductItemsJson() {
        String productItems = RemoteConfig.getInstance().getString("PlayIabProductItems", null);
        // An empty or missing remote value selects the built-in list, whose recommended item is
        // the yearly subscription with a three-day trial. Otherwise the value is URL-decoded
        // before it is returned, so '+' becomes a space and percent escapes become characters.
        return TextUtils.isEmpty(productItems)
                ? "{\n" +
                        "  \"iab_product_items\": [\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"subs\",\n" +
                        "      \"product_item_id\": \"subs.vip.1m.01\",\n" +
                        "      \"subscription_period\": \"1m\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"subs\",\n" +
                        "      \"product_item_id\": \"subs.vip.3m.01\",\n" +
                        "      \"subscription_period\": \"3m\",\n" +
                        "      \"discount_percent\": 0.35\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"subs\",\n" +
                        "      \"product_item_id\": \"subs.vip.1y.01\",\n" +
                        "      \"subscription_period\": \"1y\",\n" +
                        "      \"support_free_trial\": true,\n" +
                        "      \"free_trial_days\": 3,\n" +
                        "      \"discount_percent\": 0.7\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"iap\",\n" +
                        "      \"product_item_id\": \"iap.vip.lifetime.01\",\n" +
                        "      \"discount_percent\": 0.75\n" +
                        "    }\n" +
                        "  ],\n" +
                        "  \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n" +
                        "}"
                : URLDecoder.decode(productItems);
    }

    @Override
    public final void showUpgraded() {
        loadingView.setVisibility(View.GONE);
        upgradedView.setVisibility(View.VISIBLE);
        upgradeOptionsView.setVisibility(View.GONE);
        titleBar.h(false);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_upgrade_license);
        // An extra title bar item labelled with the restore-purchased string is created and
        // appended to the item collection held by the configurator's outer TitleBar.
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        TitleBar.i_2 restorePurchaseItem = new TitleBar.i_2();
        restorePurchaseItem.a = 1;
        restorePurchaseItem.b = new TitleBar.e_2(R.string.btn_restore_purchased);
        restorePurchaseItem.i = new k_2(this, 17);
        configure.this$0.f.add(restorePurchaseItem);

        TitleBar bar = configure.this$0;
        bar.A = 0.0F;
        // Bar fields are written directly on the configurator's outer TitleBar instance, which is
        // also kept as titleBar so the state methods can toggle it.
        bar.i = CompatUtils.getColor(this, R.color.transparent);
        configure.b(true);
        bar.j = CompatUtils.getColor(bar.getContext(), phone.clean.master.battery.antivirus.ora.R.color.black);
        configure.f(new ActivityClickListener(this, 29));
        bar.b();

        titleBar = bar;
        upgradeOptionsView = findViewById(R.id.ll_upgrade_options);
        loadingView = findViewById(R.id.v_loading_price);
        upgradedView = findViewById(R.id.v_upgraded);
        claimTextView = findViewById(R.id.tv_claim);
        optionsRecyclerView = findViewById(R.id.rv_upgrade_options);
        detailsView = findViewById(R.id.tv_details);
        purchaseButton = findViewById(R.id.btn_purchase);

        // setHasFixedSize tells the RecyclerView that changes to its items do not resize the list
        // view itself.
        optionsRecyclerView.setHasFixedSize(true);
        findViewById(R.id.btn_upgraded).setOnClickListener(new ClickDispatcher(this, 4));

        findViewById(R.id.tv_manage_subscription).setOnClickListener(new ClickListenerE(this, 28));

        // Options are stacked vertically with 8 dp gaps, converted to pixels for the current
        // display density.
        final NonScrollingLinearLayoutManager layoutManager = new NonScrollingLinearLayoutManager(RecyclerView.VERTICAL);
        optionsRecyclerView.setLayoutManager(layoutManager);
        int itemSpacing = DimensionUtils.dpToPx(8.0F);
        optionsRecyclerView.addItemDecoration(new SpacingItemDecoration(itemSpacing));
        adapter = new UpgradeOptionAdapter(this, new s_2(this, 11));
        // Stable IDs let the adapter keep row identity across the full refreshes done in
        // showProducts.
        adapter.setHasStableIds(true);
        optionsRecyclerView.setAdapter(adapter);
        purchaseButton.setFlashEnabled(true);
        purchaseButton.setOnClickListener(new ActivityClickHandler(this, 1));
    }

    public final void updateClaimText(LicenseSku item) {
        // Null means nothing is selected yet, and the claim view is left untouched. An empty claim
        // hides the view with INVISIBLE, which keeps its layout space so the rest of the screen
        // does not shift.
        if (item == null) {
            return;
        }
        final String claimText = PriceFormatter.getClaimText(this, item);
        if (!TextUtils.isEmpty(claimText)) {
            claimTextView.setVisibility(View.VISIBLE);
            claimTextView.setText(claimText);
        } else {
            claimTextView.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateDetails(LicenseSku item) {
        if (item == null) {
            return;
        }
        // The button text depends on the SKU: a free-trial SKU shows the trial-days string with
        // its day count, such as 3 for the built-in yearly item, and any other SKU shows the
        // upgrade-to-pro string.
        purchaseButton.setText(item.hasFreeTrial() ? getString(R.string.days_trial, item.getFreeTrialDays())
                : getString(R.string.upgrade_to_pro));

        final String details = PriceFormatter.formatDescription(this, item);
        // The same visibility rule as the claim text applies: empty details become INVISIBLE
        // rather than GONE.
        if (!TextUtils.isEmpty(details)) {
            detailsView.setVisibility(View.VISIBLE);
            detailsView.setText(details);
        } else {
            detailsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Confirmation shown when a non-pro user presses back; the continue button is given a null
     * listener, while the abort button gets its own listener that holds this fragment.
     */
    public static class ConfirmExitDialog extends com.welvelix.common.ui.dialog.c.c_2<AppLicenseUpgradeActivity> {
        public static final int REQUEST_CODE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.g(R.string.title_confirm_exit_license_upgrade);
            builder.c(R.string.msg_confirm_exit_license_upgrade);
            builder.e(R.string.th_continue, null, true);
            builder.d(
                    R.string.abort_confirm_exit_license_upgrade,
                    new l8_2(this, 7)
            );
            return builder.a();
        }
    }
}
