/*
 * Once the preceding step succeeds, launches the billing flow for a single product. It builds the
 * product-details params, choosing the offer token, and derives an account id and a profile id. It
 * then calls launchBillingFlow. If the flow starts, the scene and the result callback are
 * remembered on BillingManager, keyed by product id; otherwise, and on any earlier error, the
 * result callback gets a failure code.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import billingapi.BillingFlowParams;
import billingapi.ParamsConsumer;
import billingapi.ProductDetailsHolder;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;

import app.license.PurchaseVerifyListener;

import logutil.LogHelper;

import model.BillingError;
import model.ProductType;

import textutil.TextConcat;

import app.analytics.DcIdStore;
import app.analytics.Logger2;

import java.util.ArrayList;

public final class PurchaseFlowCallback implements BillingManager.PurchaseCallback {
    public final BillingManager billing;
    public final Activity activity;
    public final ProductType skuDetails;
    public final String scene;
    /**
     * Gets failures directly; after a successful launch it is stored in
     * BillingManager.resultCallbacks instead of being called here.
     */
    public final BillingManager.PurchaseResultCallback resultCallback;

    public PurchaseFlowCallback(BillingManager billingManager, Activity activity, ProductType productType, String scene, PurchaseVerifyListener purchaseVerifyListener) {
        this.billing = billingManager;
        this.activity = activity;
        this.skuDetails = productType;
        this.scene = scene;
        this.resultCallback = purchaseVerifyListener;
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onError(BillingError billingError) {
        // Every setup error is reported as code 3, whichever BillingError arrived.
        this.resultCallback.onPurchaseFailed(3);
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onSuccess() {
        final BillingManager billingManager = this.billing;
        billingManager.getClass();
        ProductType productType = this.skuDetails;
        final ProductDetailsHolder details = productType.productDetails;
        final String productId = details.productId;
        StringBuilder sb = android.support.v4.media.a_2.o("doPay skuId:", productId, " , scene: ");
        final String sceneName = this.scene;
        String message = sb.append(sceneName).append(", skuDetail: ").append(productType).toString();
        Logger2 log = BillingManager.LOG;
        log.debug(message);
        ArrayList productDetailsParams = new ArrayList();
        final BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
        builder.productDetails = details;
        // The offer token from the product details is set first; a non-null offer on the
        // ProductType then overrides it.
        if (details.getSubscriptionOffer() != null) {
            String subscriptionOfferToken = details.getSubscriptionOffer().offerToken;
            if (subscriptionOfferToken != null) {
                builder.offerToken = subscriptionOfferToken;
            }
        }
        SkuOffer.Subscription offer = productType.offer;
        if (offer != null) {
            final String offerToken = offer.token;
            // An offer whose token is empty throws instead of falling back to the token from the
            // details.
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            builder.offerToken = offerToken;
        }
        zzbe.zzc(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        // Subscriptions need an offer token, so a subscription with neither token source fails at
        // this check.
        if (builder.productDetails.subscriptionOfferDetails != null) {
            zzbe.zzc(builder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        final BillingFlowParams.ProductDetailsParams productDetailsParams2 = new BillingFlowParams.ProductDetailsParams(builder);
        productDetailsParams.add(productDetailsParams2);
        final ArrayList arrayList = new ArrayList(productDetailsParams);
        final String advertisingId = billingManager.advertisingId;
        // With a non-empty advertising id the account id is "adid-" followed by that id; otherwise
        // it is "dcid-" followed by the id DcIdStore returns for this context.
        String accountId = advertisingId != null && !advertisingId.isEmpty() ? "adid-" + billingManager.advertisingId : "dcid-" + DcIdStore.getOrCreateId(billingManager.context);
        String versionPart = "f-" + billingManager.appVersion;
        String scenePart = TextConcat.concat("s-", sceneName);
        // the scene part is cut to 29 characters
        String profileId = LogHelper.join(versionPart, ";", scenePart.length() > 29 ? scenePart.substring(0, 29) : scenePart);
        log.debug("gp track id: " + profileId);
        boolean hasProducts = !arrayList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        arrayList.forEach(new ParamsConsumer());
        final BillingFlowParams params = new BillingFlowParams();
        // Taken from the first entry, which is the only one this method adds.
        params.hasOfferTokens = hasProducts && !((BillingFlowParams.ProductDetailsParams) arrayList.get(0)).productDetails.getOfferTokens().isEmpty();
        params.obfuscatedAccountId = accountId;
        params.obfuscatedProfileId = profileId;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        final boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
        updateParams.oldPurchaseToken = null;
        updateParams.replacementMode = 0;
        updateParams.externalTransactionId = null;
        params.subscriptionUpdateParams = updateParams;
        params.extraItems = new ArrayList();
        params.extraEnabled = false;
        params.productDetailsParamsList = zzco.zzk(arrayList);
        // A response code of 0 means only that the flow was launched; the purchase itself
        // completes later, outside this method.
        final BillingResult result = billingManager.billingClient.launchBillingFlow(this.activity, params);
        log.debug("Call launchBillingFlow result: " + result.a);
        int responseCode = result.a;
        BillingManager.PurchaseResultCallback purchaseResultCallback = this.resultCallback;
        if (responseCode != 0) {
            purchaseResultCallback.onPurchaseFailed(responseCode);
        } else {
            // Both maps are keyed by product id, so launching the same product again replaces the
            // earlier scene and callback.
            billingManager.skuScenes.put(productId, sceneName);
            billingManager.resultCallbacks.put(productId, purchaseResultCallback);
        }
    }
}
