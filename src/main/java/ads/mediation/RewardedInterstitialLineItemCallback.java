/*
 * Walks an array of line item ids for a Google Mobile Ads rewarded interstitial, trying each in
 * turn until one loads. Every attempt shares one LineItemState, whose lineItemIndex points at the
 * id being tried. Success or exhaustion resets the index to 0 and forwards the result to
 * state.callback.
 */
package ads.mediation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Line Item 加载回调
 * 当 Line Item 加载失败时，切换到下一个 Line Item
 */
public final class RewardedInterstitialLineItemCallback extends RewardedInterstitialAdLoadCallback {

    public final MaxRewardedInterstitialAdProvider.LineItemState state;

    public RewardedInterstitialLineItemCallback(MaxRewardedInterstitialAdProvider.LineItemState state) {
        this.state = state;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        MaxRewardedInterstitialAdProvider.logger.debug("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdLoaded");
        // 重置索引
        state.lineItemIndex = 0;
        state.callback.onAdLoaded(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MaxRewardedInterstitialAdProvider.logger.error("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdFailedToLoad" +
                ", errCode: " + loadAdError.getCode() +
                ", msg: " + loadAdError.getMessage(), null);
        // 切换到下一个 Line Item
        state.lineItemIndex++;
        // Example: with three ids, failures move the index from 0 to 1 and then to 2, loading each
        // next id. A third failure makes it 3, which is not below 3, so the last error is
        // reported.
        if (state.lineItemIndex < state.lineItemIds.length) {
            MaxRewardedInterstitialAdProvider.logger.debug("Load next line item, index: " + state.lineItemIndex);
            RewardedInterstitialAd.load(state.context, state.lineItemIds[state.lineItemIndex], state.adRequest,
                    new RewardedInterstitialLineItemCallback(state));
        } else {
            // 所有 Line Item 都失败
            MaxRewardedInterstitialAdProvider.logger.warn("All line items tried and failed");
            state.lineItemIndex = 0;
            state.callback.onAdFailedToLoad(loadAdError);
        }
    }
}
