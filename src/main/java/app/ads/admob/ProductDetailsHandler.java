/*
 * Holds five untyped captured values whose meaning depends on which method runs.
 * handleProductDetails reads them as a BillingManager, its prices callback, an accumulating
 * product list, the query params still to run and a map of preferred offer ids. It chains product
 * queries until none remain, then turns each collected product into a ProductType in the manager's
 * priceMap and posts a completion task to the UI thread. onPaidEvent reads them as a native
 * presenter, its container, the ad, placement and request id, and reports the paid value through
 * AdmobRevenueReporter.
 */
package app.ads.admob;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.AdType;
import app.analytics.Logger2;
import app.analytics.AppContext;
import billing.BillingManager;
import billing.ProductQueryTask;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.ironsource.xw_2;
import billing.BillingPeriod;
import model.ProductType;
import billing.SkuPrice;
import billing.SkuOffer;
import billingapi.ProductDetailsHolder;
import billingapi.QueryParams;

import java.util.List;
import java.util.Map;

/**
 * Shared by the billing price query and the native ad paid-event callback; the fields hold what each one captures.
 */
public final class ProductDetailsHandler implements OnPaidEventListener {
    /**
     * Each field is cast to a different type by the two methods, so constructor arguments in the
     * wrong order fail with ClassCastException only when the method runs.
     */
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ProductDetailsHandler(
            Object receiver,
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            Object fourthArg) {
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Called with the result of one product details query; the raw lists are cast to
     * ProductDetailsHolder and QueryParams elements below.
     */
    public final void handleProductDetails(@NonNull BillingResult billingResult, @NonNull List productDetailsList) {
        BillingManager billingManager = (BillingManager) receiver;
        BillingManager.PricesCallback pricesCallback = (BillingManager.PricesCallback) firstArg;
        List allProductDetails = (List) secondArg;
        List remainingParams = (List) thirdArg;
        Map preferredOfferIds = (Map) fourthArg;
        int responseCode = billingResult.getResponseCode();
        Logger2 logger = BillingManager.LOGGER;
        // Any non-zero code, 0 being the Play Billing OK code, ends the chain: products gathered
        // by earlier queries are not priced and a ProductQueryTask is posted instead.
        if (responseCode != 0) {
            logger.error(androidx.browser.customtabs.k_2.d("responseCode is not OK, is ", responseCode, ", message:")
                    .append(billingResult.getDebugMessage()).toString(), null);
            AppContext.runOnUiThread(new ProductQueryTask(pricesCallback, 1));
            return;
        }
        logger.info("==> call queryProductDetailsAsyncInternal method, productDetailsList :" + productDetailsList);
        // Results build up in the shared list across chained queries, and only the last query
        // reaches the pricing loop.
        allProductDetails.addAll(productDetailsList);
        if (!remainingParams.isEmpty()) {
            // The head is removed before the next query, so the list shrinks by one per step and
            // the chain ends when it is empty; the accumulator, map and callback are passed along
            // unchanged.
            QueryParams nextParams = (QueryParams) remainingParams.get(0);
            remainingParams.remove(0);
            billingManager.queryProductDetailsAsyncInternal(nextParams, remainingParams, allProductDetails, preferredOfferIds, pricesCallback);
            return;
        }
        // Each product yields at most one ProductType; a null result or an empty product id leaves
        // priceMap untouched.
        for (ProductDetailsHolder details : (List<ProductDetailsHolder>) allProductDetails) {
            String productId = details.productId;
            String preferredOfferId = (String) preferredOfferIds.get(productId);
            ProductType sku = null;
            // Any type other than subs, compared ignoring case, is priced in the one-time branch.
            if (details.productType.equalsIgnoreCase("subs")) {
                List offers = details.subscriptionOffers;
                if (!CollectionUtils.isEmpty(offers)) {
                    // A single offer skips preferred-offer matching and records no trial or
                    // introductory details.
                    if (offers.size() == 1) {
                        ProductDetailsHolder.SubscriptionOffer offer = (ProductDetailsHolder.SubscriptionOffer) offers.get(0);
                        String offerToken = offer.offerToken;
                        // The first paid phase gives the price
                        for (ProductDetailsHolder.PricingPhase phase : (List<ProductDetailsHolder.PricingPhase>) offer.pricingPhases.phaseList) {
                            long priceAmountMicros = phase.priceAmountMicros;
                            if (priceAmountMicros > 0L) {
                                // Micros become units, e.g. 4990000 gives 4.99; the division is
                                // done in float before widening to double.
                                SkuPrice price = new SkuPrice(phase.priceCurrencyCode, priceAmountMicros * 1.0F / 1E06F);
                                SkuOffer.Subscription subscriptionOffer = new SkuOffer.Subscription(offerToken, offer.offerId);
                                sku = new ProductType(price, BillingPeriod.parse(phase.billingPeriod), details, subscriptionOffer);
                                // The first paid phase wins; a single offer with only free phases
                                // leaves sku null.
                                break;
                            }
                        }
                    } else {
                        // With several offers, the first one that matches the preferred id (or any
                        // offer when none is preferred) and has a non-empty offer id is used; the
                        // break below stops after that offer even if it yields no price.
                        for (ProductDetailsHolder.SubscriptionOffer offer : (List<ProductDetailsHolder.SubscriptionOffer>) offers) {
                            String offerToken = offer.offerToken;
                            boolean noPreferredOffer = TextUtils.isEmpty(preferredOfferId);
                            String offerId = offer.offerId;
                            if (!noPreferredOffer && !preferredOfferId.equals(offerId)) {
                                logger.info("Not prefer id offer id:" + preferredOfferId + ", check next.");
                                continue;
                            }
                            // An empty offer id marks the default offer and is skipped, so in this
                            // branch a base plan alone never sets the price.
                            if (TextUtils.isEmpty(offerId)) {
                                logger.info("OfferId is null, default offer, find next offer");
                                continue;
                            }
                            SkuOffer.Subscription subscriptionOffer = new SkuOffer.Subscription(offerToken, offerId);
                            StringBuilder builder = new StringBuilder("==> SubscriptionOfferDetails, BasePlanId:");
                            androidx.activity.o_2.s(builder, offer.basePlanId, "  offerId:", offerId, " offerToken:");
                            androidx.browser.customtabs.k_2.i(builder, offerToken, logger);
                            boolean hasFreeTrial = false;
                            BillingPeriod freeTrialPeriod = null;
                            SkuPrice basicPrice = null;
                            BillingPeriod basicPeriod = null;
                            boolean hasIntroductoryPrice = false;
                            BillingPeriod introductoryPeriod = null;
                            SkuPrice introductoryPrice = null;
                            int introductoryCycleCount = 0;
                            // Phases are sorted by price and recurrence mode: a paid phase in mode
                            // 2, finite recurring in Play Billing, is introductory; a paid phase
                            // in mode 1, infinite recurring, is the base price; and a free phase
                            // with one billing cycle is a free trial.
                            for (ProductDetailsHolder.PricingPhase phase : (List<ProductDetailsHolder.PricingPhase>) offer.pricingPhases.phaseList) {
                                long priceAmountMicros = phase.priceAmountMicros;
                                int billingCycleCount = phase.billingCycleCount;
                                String billingPeriod = phase.billingPeriod;
                                if (priceAmountMicros > 0L) {
                                    double price = priceAmountMicros * 1.0F / 1E06F;
                                    String currencyCode = phase.priceCurrencyCode;
                                    int recurrenceMode = phase.recurrenceMode;
                                    if (recurrenceMode == 2) {
                                        introductoryPrice = new SkuPrice(currencyCode, price);
                                        logger.info("skuId: " + details.productId + ", pricingPhase cycle count: " + billingCycleCount
                                                + ", FormattedPrice: " + phase.formattedPrice + ", BillingPeriod: " + billingPeriod);
                                        introductoryPeriod = BillingPeriod.parse(billingPeriod);
                                        // Example: a phase of 990000 micros in mode 2 with
                                        // billingCycleCount 3 records an introductory price of
                                        // 0.99 for 3 cycles.
                                        introductoryCycleCount = billingCycleCount;
                                        hasIntroductoryPrice = true;
                                    } else if (recurrenceMode == 1) {
                                        basicPrice = new SkuPrice(currencyCode, price);
                                        basicPeriod = BillingPeriod.parse(billingPeriod);
                                    }
                                } else if (billingCycleCount == 1) {
                                    freeTrialPeriod = BillingPeriod.parse(billingPeriod);
                                    hasFreeTrial = true;
                                }
                            }
                            // Without a mode 1 paid phase the offer gives no ProductType, and
                            // since the loop still breaks, no later offer is tried.
                            if (basicPrice == null) {
                                logger.error("No basic price info", null);
                            } else {
                                sku = new ProductType(basicPrice, basicPeriod, details, subscriptionOffer, hasFreeTrial, freeTrialPeriod,
                                        hasIntroductoryPrice, introductoryPeriod, introductoryPrice, introductoryCycleCount);
                            }
                            break;
                        }
                    }
                }
            } else {
                ProductDetailsHolder.OneTimeOffer oneTimeOffer = details.getOneTimeOffer();
                if (oneTimeOffer != null) {
                    double price = oneTimeOffer.priceAmountMicros * 1.0F / 1E06F;
                    SkuPrice oneTimePrice = new SkuPrice(oneTimeOffer.priceCurrencyCode, price);
                    // One-time products get a LIFETIME period of 0 and no subscription offer; a
                    // product without a one-time offer stays unpriced.
                    sku = new ProductType(oneTimePrice, new BillingPeriod(BillingPeriod.PeriodUnit.LIFETIME, 0), details, null);
                }
            }
            if (!TextUtils.isEmpty(productId) && sku != null) {
                billingManager.priceMap.put(productId, sku);
            }
        }
        // Posted once after every product is processed, whether or not any price was stored.
        AppContext.runOnUiThread(new xw_2(15, billingManager, pricesCallback));
    }

    @Override
    public final void onPaidEvent(@NonNull AdValue value) {
        // Here receiver is the presenter and the four arguments are container, ad, placement and
        // request id, in the order AdmobNativeAdPresenter passes them.
        AdmobNativeAdPresenter presenter = (AdmobNativeAdPresenter) receiver;
        View adContainer = (ViewGroup) firstArg;
        NativeAd nativeAd = (NativeAd) secondArg;
        String placement = (String) thirdArg;
        String requestId = (String) fourthArg;
        // The ad unit id is read from the current config when the event fires, so the config must
        // not be null at that point.
        AdmobRevenueReporter.reportPaidEvent(adContainer.getContext(), AdType.Native, presenter.adsManager.adConfig.nativeAdUnitId,
                nativeAd.getResponseInfo(), value, placement, requestId, presenter.adsEventHub);
    }
}
