/*
 * Shows a free-trial subscription offer on top of BaseLicenseUpgradeActivity. The product list
 * comes from remote config, or from a built-in yearly item with a 3-day trial. setupViews binds
 * the try button and the claim view, and showProducts then writes the first product's price and
 * trial length onto that button as two styled lines. onCreate clears this screen's own preference
 * flag. finish launches SuggestOneSaleActivity for users without a pro license until that screen
 * has been opened once.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.click.SwitchClickListener;
import app.remoteconfig.RemoteConfig;
import app.interstitial.ClickDispatcher;
import app.support.LicenseChecker;
import app.foreground.SystemUtils;
import upgrade.BaseLicenseUpgradeActivity;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import billing.BillingPeriod;
import model.LicenseSku;
import model.ProductInfoList;
import billing.SkuPrice;

import java.net.URLDecoder;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

@mvp.RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestRemoveAdsActivity extends BaseLicenseUpgradeActivity<mvp.Presenter> {

    public TextView claimView;
    public Button tryButton;
    public LicenseSku product = null;

    @Override
    public final String getPageName() {
        return "SuggestRemoveAds";
    }

    @Override
    public final String getProductItemsConfig() {
        String oneSaleServerConfig = RemoteConfig.getInstance().getString("PlayIabPromotionProductItems", null);
        // An empty or missing remote value falls back to the built-in yearly item with a 3-day
        // free trial.
        if (TextUtils.isEmpty(oneSaleServerConfig)) {
            oneSaleServerConfig = "{\n" +
                    "  \"iab_product_items\": [\n" +
                    "    {\n" +
                    "      \"iab_item_type\": \"subs\",\n" +
                    "      \"product_item_id\": \"subs.vip.1y.01\",\n" +
                    "      \"subscription_period\": \"1y\",\n" +
                    "      \"support_free_trial\": true,\n" +
                    "      \"free_trial_days\": 3\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n" +
                    "}";

        } else {
            // The remote value is stored URL-encoded and is decoded before it is returned as JSON.
            oneSaleServerConfig = URLDecoder.decode(oneSaleServerConfig);
        }
        return oneSaleServerConfig;
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_suggest_remove_ads);
        TextView descTextView = findViewById(R.id.tv_desc);
        descTextView.setText(Html.fromHtml(getString(R.string.desc_start_free_trial_no_color)));

        tryButton = findViewById(R.id.btn_try);

        findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new SwitchClickListener(this, 2));
        tryButton.setOnClickListener(new ClickDispatcher(this, 6));

        claimView = findViewById(R.id.tv_claim);
    }

    @Override
    public final void showProducts(List<LicenseSku> products, ProductInfoList productInfoList) {
        // With no products the button keeps its layout text and the claim view is left untouched.
        if (products == null || products.isEmpty()) {
            return;
        }

        product = products.get(0);
        // A null product, or one without price details, gets a plain free-trial label instead of a
        // price.
        if (product == null || !product.hasPriceDetails()) {
            tryButton.setText(R.string.try_for_free);
        } else {
            SkuPrice productPrice = product.getPrice();
            BillingPeriod billingPeriod = product.getBillingPeriod();

            int freeTrialDays = product.getFreeTrialDays();
            // When the trial length is zero or less, the button keeps whatever text it had before.
            if (freeTrialDays > 0) {
                String days = getString(R.string.days_trial, freeTrialDays);
                // The button text is the price line, a newline, then the trial-days line. The
                // price line's length L is where the styling splits.
                String tryBtnText =
                        getString(R.string.after_trial, pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice)) + "\n" + days;
                tryButton.setText(tryBtnText);
                // Copies the text just set so that spans can be added to it.
                SpannableStringBuilder ssb = new SpannableStringBuilder(tryButton.getText().toString());
                int subPrice = getColor(R.color.disable_mask);
                final int sizeTextLarge = 16;
                final int sizeTextMini = 11;
                // Characters 0 to L get 16 dip bold text. For example, with a 20-character price
                // line and "3 days free", the total is 32 characters: 0–20 are large and bold, and
                // 20–32 (the newline included) are 11 dip and grey.
                ssb.setSpan(new AbsoluteSizeSpan(sizeTextLarge, true), 0,
                        getString(R.string.after_trial, pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice)).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(sizeTextMini, true), getString(R.string.after_trial,
                                pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice)).length(), tryBtnText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(subPrice), getString(R.string.after_trial,
                                pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice)).length(), tryBtnText.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        getString(R.string.after_trial, pricing.PriceFormatter.formatPrice(this, billingPeriod, productPrice.formattedPrice)).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(ssb);
            }
        }

        final String claim = pricing.PriceFormatter.getClaimText(this, product);
        if (!TextUtils.isEmpty(claim)) {
            claimView.setVisibility(View.VISIBLE);
            claimView.setText(claim);
        } else {
            claimView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This screen shows no loading placeholder, so both loading callbacks do nothing.
     */
    @Override
    public final void showLoadingPrice() {
    }

    @Override
    public final void hideLoadingPrice() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            // Only this screen's own flag is cleared here; the one-off sale flag is left for
            // SuggestOneSaleActivity to clear.
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
        SystemUtils.setStatusBarColor(this.getWindow(), compat.CompatUtils.getColor(this, R.color.transparent_black));
    }

    public static final int ANIM_NONE = 0;

    @Override
    public final void finish() {
        super.finish();
        // Turns off the close animation so the next screen appears without a transition.
        overridePendingTransition(ANIM_NONE, ANIM_NONE);

        // Pro users never get the follow-up offer.
        if (!LicenseChecker.isProLicense()) {
            SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            // The flag defaults to true, so the sale screen opens until its own onCreate has set
            // the flag to false. It also opens when the preferences object is null.
            if (prefs == null || prefs.getBoolean("shud_show_suggest_one_off_sale", true)) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }
}
