/*
 * Premium upgrade page that fills its try button and claim text from the first product passed to
 * onProductsLoaded. getIabProductItemsJson supplies the product list, either from remote config or
 * as a built-in yearly subscription with a 3-day trial. initViews binds the views that
 * onProductsLoaded writes to. onCreate switches off the remove-ads suggestion in the "main"
 * preferences, and finish opens SuggestOneSaleActivity for non-pro users unless that same
 * preferences file says not to.
 */
package ora.lib.common.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.TextView;

import billing.BillingPeriod;
import model.LicenseSku;
import model.PriceInfo;
import model.ProductInfoList;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.support.LicenseChecker;

import java.net.URLDecoder;
import java.util.List;

import mvp.Presenter;

import app.listeners.MainClickListener;

import ora.lib.main.ui.activity.SuggestOneSaleActivity;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import pricing.PriceFormatter;

import app.remoteconfig.RemoteConfig;

import logutil.LogHelper;

import upgrade.BaseLicenseUpgradeActivity;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestUpgradePremiumActivity extends BaseLicenseUpgradeActivity<Presenter> {
    public TextView claimTextView;
    public FlashButton tryButton;
    /**
     * Holds the first loaded product and stays null until products arrive.
     */
    public LicenseSku currentProduct = null;

    @Override
    public final void onLoadStarted() {

    }

    @Override
    public final void onProductsLoaded(List<LicenseSku> list, ProductInfoList productInfoList) {
        // A null or empty list leaves the button and claim text as the layout set them.
        if (list != null && !list.isEmpty()) {
            currentProduct = list.get(0);
            // A null first product, or one without a free trial, gets the plain upgrade label. A
            // trial product with zero or negative trial days keeps whatever text the button
            // already had.
            if (currentProduct != null && currentProduct.hasFreeTrial()) {
                PriceInfo priceInfo = currentProduct.getPriceInfo();
                BillingPeriod billingPeriod = currentProduct.getBillingPeriod();
                int freeTrialDays = currentProduct.getFreeTrialDays();
                if (freeTrialDays > 0) {
                    String freeTrialText = getString(R.string.days_trial, freeTrialDays);

                    String continueAfterFreePeriod = getString(R.string.desc_price_trail, PriceFormatter.formatPrice(this, billingPeriod, priceInfo.amount));
                    String tryFullText = LogHelper.concat(freeTrialText, "\n", continueAfterFreePeriod);
                    tryButton.setText(tryFullText);
                    SpannableStringBuilder tryTextStyleBuilder = new SpannableStringBuilder(tryButton.getText().toString());
                    // The spans split at the length of freeTrialText, so they line up only while
                    // the button text starts with that text. For example, with a 12-character
                    // trial line, a newline and a 30-character price line, the text is 43
                    // characters long. Characters 0–11 are 16 dp bold, and characters 12–42 (the
                    // newline and price line) are 11 dp white at CC alpha.
                    int days = freeTrialText.length();
                    int desc = tryFullText.length();
                    tryTextStyleBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, days, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tryTextStyleBuilder.setSpan(new AbsoluteSizeSpan(11, true), days, desc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tryTextStyleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, days, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tryTextStyleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CCFFFFFF")), days, desc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tryButton.setText(tryTextStyleBuilder);
                }
            } else {
                tryButton.setText(R.string.upgrade_now);
            }

            String description = PriceFormatter.formatDescription(this, currentProduct);
            // An empty description makes the claim text INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            if (!TextUtils.isEmpty(description)) {
                claimTextView.setVisibility(View.VISIBLE);
                claimTextView.setText(description);
            } else {
                claimTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onLoadFinished() {

    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0, 0 right after super.finish turns off the closing animation.
        overridePendingTransition(0, 0);

        // For non-pro users the one-off sale page opens unless shud_show_suggest_one_off_sale is
        // false. A missing key or null preferences both count as show.
        if (!LicenseChecker.isPro()) {
            SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences == null || preferences.getBoolean("shud_show_suggest_one_off_sale", true)) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }

    /**
     * A non-empty remote config value is URL-decoded before use, so it must be stored URL-encoded.
     * An absent or empty value falls back to the built-in JSON.
     */
    @Override
    public final String getIabProductItemsJson() {
        String json = RemoteConfig.getInstance().getString("PlayIabPromotionProductItems", null);
        if (!TextUtils.isEmpty(json)) {
            return URLDecoder.decode(json);
        }
        // The fallback lists one subs item, a yearly subscription with a 3-day free trial, which
        // is also the recommended item.
        return "{\n" +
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
    }

    @Override
    public final String getPageName() {
        return "SuggestUpgradePremium";
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_suggest_upgrade_premium);

        TextView descText = (TextView) findViewById(R.id.tv_desc);
        // The description resource is parsed as HTML so that its markup is rendered.
        descText.setText(Html.fromHtml(getString(R.string.desc_start_premium_features)));

        tryButton = (FlashButton) findViewById(R.id.btn_try);
        findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new q8_2(this, 23));
        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new MainClickListener(this, 20));

        claimTextView = (TextView) findViewById(R.id.tv_claim);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This call comes before super.onCreate, so the opening animation is suppressed too.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        //禁止显示 Remove Ads 升级页
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Opening this page marks the remove-ads suggestion as not to be shown, written
        // asynchronously by apply. A null preferences object skips the write.
        SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }
}
