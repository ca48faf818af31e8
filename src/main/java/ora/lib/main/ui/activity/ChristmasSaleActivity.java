/*
 * Sale upgrade screen built on the shared license-upgrade flow. The base activity asks it for the
 * page name and the product config. showLoadingPrice, showProducts and hideLoadingPrice are
 * overrides the flow calls while prices load. Only the first product returned is kept and priced.
 * The buy and close buttons hand their clicks to shared dispatchers keyed by number, and each
 * creation stamps the preference the main screen reads.
 */
package ora.lib.main.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.List;

import app.callback.DialogClickHandler;
import app.remoteconfig.RemoteConfig;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import com.welvelix.common.ui.dialog.CommonDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import model.LicenseSku;
import model.ProductInfoList;
import phone.clean.master.battery.antivirus.ora.R;
import upgrade.BaseLicenseUpgradeActivity;

/**
 * The Christmas sale offer, opened from the main screen once a UTC day while the remote
 * "IsChristmasSaleEnabled" flag is on. Opening it records "last_show_christmas_sale_time", which
 * the main screen reads. The buy button buys the first product shown; with none loaded it hands
 * over to the upgrade screen. Closing asks for confirmation first.
 */
@mvp.RequiresPresenter(LicenseUpgradePresenter.class)
public class ChristmasSaleActivity extends BaseLicenseUpgradeActivity<mvp.Presenter> {
    public static final int DEFAULT_FLAG = 0;

    public LicenseSku selectedProduct;
    public TextView priceView;
    public View loadingPriceView;
    public FlashButton buyButton;

    public static void launch(Context context, boolean fromNotification) {
        Intent intent = new Intent(context, ChristmasSaleActivity.class);
        // This class never reads from_notification back; it is only put on the intent for whoever
        // handles it later.
        intent.putExtra("from_notification", fromNotification);
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final String getPageName() {
        return "ChristmasSale";
    }

    /** The remote product list, URL-decoded, else one yearly subscription. */
    @Override
    public final String getProductItemsConfig() {
        // A null default means no remote value; then, and also for an empty string, the built-in
        // JSON below is used.
        String config = RemoteConfig.getInstance().getString("PlayIabChristmasSaleProductItems", null);
        if (!TextUtils.isEmpty(config)) {
            // The remote value is URL-encoded, so it is decoded before the base flow reads it as
            // JSON.
            return URLDecoder.decode(config);
        }
        // Fallback config: a single subscription item with a yearly period and no free trial, also
        // named as the recommended item.
        return "{\n" +
                "  \"iab_product_items\": [\n" +
                "    {\n" +
                "      \"iab_item_type\": \"subs\",\n" +
                "      \"product_item_id\": \"subs.vip.1y.05\",\n" +
                "      \"subscription_period\": \"1y\",\n" +
                "      \"support_free_trial\": false\n" +
                "    }\n" +
                "  ],\n" +
                "  \"recommended_iab_item_id\": \"subs.vip.1y.05\"\n" +
                "}";
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_christmas_sale);
        priceView = findViewById(R.id.tv_price);
        loadingPriceView = findViewById(R.id.v_loading_price);
        buyButton = findViewById(R.id.btn_try);
        buyButton.setFlashEnabled(true);
        buyButton.setOnClickListener(new SwitchClickListener(this, 0));
        findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, 1));
    }

    @Override
    public final void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {
        // An empty list or a null first entry leaves selectedProduct and the price text as they
        // were, so selectedProduct stays null if nothing has loaded yet.
        if (products == null || products.isEmpty() || products.get(0) == null) {
            return;
        }
        selectedProduct = products.get(0);
        // The shown text is built from the product's billing period together with its already
        // formatted price string.
        priceView.setText(pricing.PriceFormatter.formatPrice(this, selectedProduct.getBillingPeriod(), selectedProduct.getPrice().formattedPrice));
    }

    @Override
    public final void showLoadingPrice() {
        // INVISIBLE rather than GONE keeps the price's space in the layout, so nothing shifts
        // while the loader shows.
        priceView.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoadingPrice() {
        priceView.setVisibility(View.VISIBLE);
        // The loader becomes GONE once prices are in, so it takes no space afterwards.
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timestamp is written on every onCreate, including a recreation after a configuration
        // change, not only on the first open.
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("last_show_christmas_sale_time", System.currentTimeMillis());
            // apply writes in the background, so onCreate does not wait on disk.
            editor.apply();
        }
    }

    /** Asks before leaving the sale: continue keeps the screen, give up closes it. */
    public static class ConfirmExitDialog extends CommonDialogFragment.HostedDialogFragment<ChristmasSaleActivity> {
        public static final int DEFAULT = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Continue has no listener of its own; give up is handed to the shared
            // DialogClickHandler under action 4, which works on this fragment.
            CommonDialogFragment.DialogBuilder builder = new CommonDialogFragment.DialogBuilder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_one_time_offer);
            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            builder.setPositiveButton(R.string.th_continue, null, true);
            builder.setNegativeButton(R.string.give_up, new DialogClickHandler(this, 4));
            return builder.create();
        }
    }
}
