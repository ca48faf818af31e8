/*
 * Binds each LicenseSku to a row showing its price, an optional unit-price equivalent or original
 * price, a discount badge, a period label, a description, and a highlight when the row is
 * selected. A tap passes the sku to the hosting upgrade screen through the callback, stores the
 * row in selectedIndex, and rebinds every row so the highlight moves. productInfoList decides
 * whether unit prices are shown.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import billing.BillingPeriod;
import model.LicenseSku;
import model.PriceInfo;
import model.ProductInfoList;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import pricing.PriceFormatter;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

/**
 * Lists license options and tracks the one picked by the user; selectedIndex is -1 while
 * nothing is selected.
 */
public final class UpgradeOptionAdapter extends RecyclerView.Adapter<UpgradeOptionAdapter.UpgradeOptionViewHolder> {
    public final Activity activity;
    public final UpgradeCallback callback;
    public List<LicenseSku> items;
    /**
     * Stays null until it is assigned from outside; while it is null, no unit-price conversion
     * happens.
     */
    public ProductInfoList productInfoList = null;
    public int selectedIndex = -1;

    public interface UpgradeCallback {
    }

    public final class UpgradeOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View contentView;
        public final TextView discountView;
        public final TextView firstCycleDescView;
        public final TextView originalPriceView;
        public final TextView periodView;
        public final TextView priceView;

        public UpgradeOptionViewHolder(View view) {
            super(view);
            this.periodView = (TextView) view.findViewById(R.id.tv_period);
            this.priceView = (TextView) view.findViewById(R.id.tv_price);
            this.originalPriceView = (TextView) view.findViewById(R.id.tv_original_or_unit_price);
            this.discountView = (TextView) view.findViewById(R.id.tv_discount);
            this.firstCycleDescView = (TextView) view.findViewById(R.id.tv_first_cycle_discount_desc);
            this.contentView = view.findViewById(R.id.rl_content);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        @SuppressLint({"NotifyDataSetChanged"})
        public final void onClick(View view) {
            UpgradeOptionAdapter upgradeOptionAdapter = UpgradeOptionAdapter.this;
            UpgradeCallback upgradeCallback = upgradeOptionAdapter.callback;
            if (upgradeCallback == null || upgradeOptionAdapter.items == null) {
                return;
            }
            // getBindingAdapterPosition returns -1 while the holder is unbound or its position is
            // pending. The range check drops such taps, as well as taps past the end of the list.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition < 0 || bindingAdapterPosition >= upgradeOptionAdapter.getItemCount()) {
                return;
            }
            LicenseSku licenseSku = upgradeOptionAdapter.items.get(getBindingAdapterPosition());
            // The demo upgrade screen's callback is a c (kind 14) whose target holds that screen;
            // any other is an s_2 whose b field holds the upgrade activity.
            if (upgradeCallback instanceof androidx.core.app.c) {
                DemoLicenseUpgradeActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) ((androidx.core.app.c) upgradeCallback).target;
                demoLicenseUpgradeActivity.sku = licenseSku;
                demoLicenseUpgradeActivity.updateSkuDisplay(licenseSku);
            } else {
                AppLicenseUpgradeActivity appLicenseUpgradeActivity = (AppLicenseUpgradeActivity) ((s_2) upgradeCallback).b;
                appLicenseUpgradeActivity.selectedItem = licenseSku;
                appLicenseUpgradeActivity.updateDetails(licenseSku);
                appLicenseUpgradeActivity.updateClaimText(licenseSku);
            }
            // The index is stored after the screen is updated. notifyDataSetChanged then rebinds
            // every row, so the old selection loses its highlight and the new one gains it.
            upgradeOptionAdapter.selectedIndex = bindingAdapterPosition;
            upgradeOptionAdapter.notifyDataSetChanged();
        }
    }

    public UpgradeOptionAdapter(Activity activity, UpgradeCallback callback) {
        this.activity = activity;
        // items starts as an empty list rather than null, but getItemCount still guards against a
        // null list assigned later.
        this.items = new ArrayList();
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<LicenseSku> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // The id comes from skuId's hash, so skus with equal skuId values get the same id.
        return this.items.get(i).skuId.hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(UpgradeOptionViewHolder upgradeOptionViewHolder, int i) {
        boolean hasEquivalentPrice = false;
        UpgradeOptionViewHolder holder = upgradeOptionViewHolder;
        LicenseSku licenseSku = this.items.get(i);
        boolean isSelected = this.selectedIndex == i;
        PriceInfo priceInfo = licenseSku.getPriceInfo();
        // Currency.getInstance throws for a currency code it does not recognise, so binding such a
        // sku fails.
        Currency currency = Currency.getInstance(priceInfo.currencyCode);
        BillingPeriod billingPeriod = licenseSku.getBillingPeriod();
        // Prices always get exactly two decimals after the currency symbol; for example 9.5 shows
        // as 9.50, with the separator following the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double price = priceInfo.amount;
        holder.priceView.setText(currency.getSymbol() + decimalFormat.format(price));
        // The secondary price line starts at visibility 8 on every bind and is set to 0 only by
        // the unit-price or discount branch below. This keeps a recycled row from showing an
        // earlier sku's value.
        holder.originalPriceView.setVisibility(8);
        ProductInfoList productInfoList = this.productInfoList;
        // Only a list that shows unit prices, for a non-lifetime period, is converted; a null
        // period skips the conversion.
        if (productInfoList != null && productInfoList.showUnitPrice && billingPeriod != null && billingPeriod.unit != BillingPeriod.PeriodUnit.LIFETIME) {
            BillingPeriod.PeriodUnit periodUnit = billingPeriod.unit;
            BillingPeriod.PeriodUnit subscribedUnit = BillingPeriod.PeriodUnit.valueOf(productInfoList.unitPricePeriod.name());
            // Conversion happens only when the sku's period unit ranks above the target unit. A
            // sku already billed in that unit or a smaller one shows only its own price.
            if (periodUnit.getValue() > subscribedUnit.getValue()) {
                // Show the price converted to the subscribed period's unit
                BillingPeriod unitPeriod = new BillingPeriod(subscribedUnit, 1);
                // Price per target unit. For example, if getCount returns 12 for the sku's period
                // and 1 for the target, 59.99 becomes 59.99 / 12 * 1 = 4.999…, shown as 5.00. The
                // surrounding wording comes from formatEquivalentPrice.
                double count = (price / billingPeriod.getCount()) * unitPeriod.getCount();
                String formatEquivalentPrice = PriceFormatter.formatEquivalentPrice(this.activity, unitPeriod, currency.getSymbol() + decimalFormat.format(count));
                TextView textView = holder.originalPriceView;
                StringBuilder sb = new StringBuilder();
                sb.append("= ");
                sb.append(formatEquivalentPrice);
                textView.setText(sb.toString());
                textView.setVisibility(0);
                // Recorded so the discount branch leaves the shared secondary view to the
                // equivalent price.
                hasEquivalentPrice = true;
            }
        }
        // A discount of 0.009 or less is treated as none, giving neither a badge nor an original
        // price.
        boolean hasDiscount = licenseSku.discount > 0.009d;
        if (hasDiscount) {
            if (!hasEquivalentPrice) {
                // The original price is found as price / (1 - discount): 6.00 at a 0.25 discount
                // gives 6.00 / 0.75 = 8.00. A remaining ratio of 0.001 or less skips this step,
                // avoiding division by zero or a huge value when the discount is near 1.
                double remainingRatio = 1.0d - licenseSku.discount;
                if (remainingRatio > 0.001d) {
                    holder.originalPriceView.setText(currency.getSymbol() + decimalFormat.format(price / remainingRatio));
                    TextView strikeView = holder.originalPriceView;
                    strikeView.getPaint().setFlags(strikeView.getPaintFlags() | 16);
                    holder.originalPriceView.setVisibility(0);
                }
            }
            double discount = licenseSku.discount;
            // The badge needs a fraction strictly between 0 and 1 and shows it as a whole percent:
            // 0.25 gives -25% and 0.333 gives -33%. Locale.US keeps the number format the same on
            // every device locale.
            if (discount > 0.0d && discount < 1.0d) {
                TextView discountText = holder.discountView;
                discountText.setText(String.format(Locale.US, "-%.0f%%", Double.valueOf(discount * 100.0d)));
                discountText.setVisibility(0);
            } else {
                holder.discountView.setVisibility(8);
            }
        } else {
            holder.discountView.setVisibility(8);
        }
        // The label is the formatted period followed by a colon and a space; a sku without a
        // billing period gets no label.
        if (billingPeriod != null) {
            holder.periodView.setText(PriceFormatter.formatPeriodLabel(this.activity, billingPeriod) + ": ");
        } else {
            holder.periodView.setVisibility(8);
        }
        TextView descView = holder.firstCycleDescView;
        // The description comes from PriceFormatter, and an empty or null result hides the view.
        String formatDescription = PriceFormatter.formatDescription(descView.getContext(), licenseSku);
        if (!TextUtils.isEmpty(formatDescription)) {
            descView.setText(formatDescription);
            descView.setVisibility(0);
        } else {
            descView.setVisibility(8);
        }
        // Both the selected and unselected branches set the background and the same four text
        // colours on every bind, so a recycled row takes on the right state. The discount badge
        // colour is not touched in either branch.
        if (isSelected) {
            holder.contentView.setBackground(CompatUtils.getDrawable(this.activity, R.drawable.bg_recommend_list_item));
            int color = CompatUtils.getColor(this.activity, R.color.highlight_sku_color);
            holder.periodView.setTextColor(color);
            holder.priceView.setTextColor(color);
            holder.originalPriceView.setTextColor(color);
            holder.firstCycleDescView.setTextColor(color);
            return;
        }
        holder.contentView.setBackground(CompatUtils.getDrawable(this.activity, R.drawable.bg_list_item_upgrade_license));
        int mainColor = CompatUtils.getColor(this.activity, R.color.text_main);
        int lightColor = CompatUtils.getColor(this.activity, R.color.text_light);
        holder.periodView.setTextColor(mainColor);
        holder.priceView.setTextColor(mainColor);
        holder.originalPriceView.setTextColor(lightColor);
        holder.firstCycleDescView.setTextColor(lightColor);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final UpgradeOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UpgradeOptionViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.list_item_upgrade_option, viewGroup, false));
    }
}
