/*
 * Shows a one-time discounted subscription offer on top of BaseLicenseUpgradeActivity. The product
 * list comes from remote config, or from a built-in single yearly item when none is set.
 * setupViews binds the views that showProducts and the loading callbacks use, so it has to run
 * before them. showProducts renders the first product's price, a struck-through pre-discount price
 * and a discount badge. onCreate clears the preference flag that SuggestRemoveAdsActivity.finish
 * checks, so this screen is not chained again. It also blocks the back key, and the nested dialog
 * asks the user to confirm giving up the offer.
 */
package ora.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.mireria.callback.ActivityClickHandler;
import compat.CompatUtils;
import app.remoteconfig.RemoteConfig;
import app.listeners.MainClickListener;
import app.foreground.SystemUtils;
import upgrade.BaseLicenseUpgradeActivity;

import com.applovin.impl.k8_2;
import com.welvelix.common.ui.dialog.CommonDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import billing.BillingPeriod;
import model.LicenseSku;
import model.ProductInfoList;
import billing.SkuPrice;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

@mvp.RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestOneSaleActivity extends BaseLicenseUpgradeActivity<mvp.Presenter> {
    /**
     * Zero as an animation resource means no transition animation.
     */
    private static final int ANIM_NONE = 0;
    public TextView claimView;
    public TextView discountView;
    public TextView originalPriceView;
    public TextView priceView;
    public LicenseSku product = null;
    public View loadingPriceView;
    public View discountNumberView;
    public FlashButton tryButton;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SuggestOneSaleActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(ANIM_NONE, ANIM_NONE);
        }
        context.startActivity(intent);
    }

    @Override
    public final String getPageName() {
        return "SuggestOneSale";
    }

    @Override
    public final String getProductItemsConfig() {
        String oneSaleServerConfig = RemoteConfig.getInstance().getString("PlayIabOneSaleProductItems", null);
        // A missing or empty remote value falls back to the built-in JSON, which declares one
        // yearly subscription with a 0.75 discount.
        if (TextUtils.isEmpty(oneSaleServerConfig)) {
            oneSaleServerConfig = "{\n" +
                    "  \"iab_product_items\": [\n" +
                    "    {\n" +
                    "      \"iab_item_type\": \"subs\",\n" +
                    "      \"product_item_id\": \"subs.vip.1y.05\",\n" +
                    "      \"subscription_period\": \"1y\",\n" +
                    "      \"support_free_trial\": false,\n" +
                    "      \"discount_percent\": 0.75\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"recommended_iab_item_id\": \"subs.vip.1y.05\"\n" +
                    "}";

        } else {
            // The remote value is stored URL-encoded: decoding turns %xx sequences into characters
            // and '+' into spaces before the JSON is returned.
            oneSaleServerConfig = URLDecoder.decode(oneSaleServerConfig);
        }
        return oneSaleServerConfig;
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_suggest_one_sale);

        discountView = findViewById(R.id.tv_discount);
        tryButton = findViewById(R.id.btn_try);

        discountNumberView = findViewById(R.id.ll_discount_number);
        loadingPriceView = findViewById(R.id.v_loading_price);
        findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new ActivityClickHandler(this, 4));
        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new MainClickListener(this, 29));

        claimView = findViewById(R.id.tv_claim);

        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        // Draws the original price with a line through it, marking it as the pre-discount amount.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {
        // The button is shown even when the product list is empty or null, and the price views
        // then keep whatever they showed before.
        tryButton.setVisibility(View.VISIBLE);
        if (products == null || products.isEmpty()) {
            return;
        }

        // Only the first product is displayed, and it is kept in the product field.
        product = products.get(0);
        if (product == null) {
            return;
        }
        SkuPrice productPrice = product.getPrice();
        BillingPeriod billingPeriod = product.getBillingPeriod();

        DecimalFormat df = new DecimalFormat("0.00");

        String priceString = pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice);

        priceView.setText(priceString);

        // Falls back to a 20% discount when the product has none configured
        final double discountPercent;
        if (!product.hasDiscount()) {
            discountPercent = 0.20F;
        } else {
            discountPercent = product.discountPercent;
        }

        // The badge shows a truncated whole percentage: 0.75 becomes "-75", and the 0.20 fallback
        // becomes "-20".
        discountView.setText(String.format("-%s", (int) (discountPercent * 100)));

        // Works back from the charged amount to the undiscounted one: 29.99 at 0.75 off gives
        // 29.99 / 0.25 = 119.96, and with the 20% fallback 29.99 / 0.8 = 37.4875, which formats as
        // "37.49".
        double originDouble = productPrice.amount / (1.0d - discountPercent);
        String originPrice = productPrice.getCurrencySymbol() + df.format(originDouble);
        String originalPriceString = pricing.PriceFormatter.formatPrice(this, billingPeriod, originPrice);

        originalPriceView.setText(originalPriceString);

        final String claim = pricing.PriceFormatter.getClaimText(this, product);

        // INVISIBLE rather than GONE keeps the claim's space in the layout when there is no text.
        if (!TextUtils.isEmpty(claim)) {
            claimView.setVisibility(View.VISIBLE);
            claimView.setText(claim);
        } else {
            claimView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showLoadingPrice() {
        // Hides the price and discount views and shows the placeholder; hideLoadingPrice reverses
        // exactly these four changes.
        discountNumberView.setVisibility(View.GONE);
        priceView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoadingPrice() {
        discountNumberView.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        originalPriceView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(ANIM_NONE, ANIM_NONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen opens without a transition animation.
        overridePendingTransition(ANIM_NONE, ANIM_NONE);

        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            // Clearing this flag stops SuggestRemoveAdsActivity.finish from launching this screen
            // again.
            editor.putBoolean("shud_show_suggest_one_off_sale", false);
            editor.apply();
        }

        SystemUtils.setStatusBarColor(this.getWindow(), compat.CompatUtils.getColor(this, R.color.suggest_one_sale_bg_color));

        // Swallows back presses so the offer is not dismissed by the back key
        this.getOnBackPressedDispatcher().addCallback(this, new ExitBackCallback(true));
    }

    /**
     * Dialog confirming that the user wants to give up the offer, hosted by this activity.
     */
    public static class ExitOfferDialog extends CommonDialogFragment.HostedDialogFragment<SuggestOneSaleActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            CommonDialogFragment.DialogBuilder builder = new CommonDialogFragment.DialogBuilder(getActivity());

            builder.setTitle(R.string.dialog_title_exit_one_time_offer);

            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            // Continue only dismisses the dialog; the negative button's behaviour comes from its
            // listener.
            builder.setPositiveButton(R.string.th_continue, null, true);
            builder.setNegativeButton(R.string.give_up, new k8_2(this, 8));
            return builder.create();
        }

        @Override
        public final void onStart() {
            // The dialog's buttons exist only once super.onStart has shown the dialog, so they are
            // looked up after it.
            super.onStart();
            final Context context = getContext();
            // The context is null when the fragment is not attached, and then the button colour is
            // left unchanged.
            if (context != null) {
                // The cast requires that the builder creates an AlertDialog.
                AlertDialog dialog = (AlertDialog) getDialog();
                Button btnNegativeDialog = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNegativeDialog.setTextColor(CompatUtils.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
