/*
 * As a Runnable it does nothing, since run has no body. Only the reward listener does work, and
 * perform merely calls run.
 */
package app.async.dispatch;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import gam.RewardedMediationAd;

/**
 * Holds an owner and the kind of action to run for it later; kinds without a case do nothing.
 * Kind 5 hands a rewarded ad's earned reward to its owner's callback.
 */
public final class DeferredAction implements Runnable, OnUserEarnedRewardListener {
    public final Object owner;
    public final int kind;

    public DeferredAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // owner must be a RewardedMediationAd or the cast throws. When its adCallback is still
        // null, the reward is dropped rather than queued.
        MediationRewardedAdCallback callback = ((RewardedMediationAd) owner).adCallback;
        if (callback != null) callback.onUserEarnedReward(rewardItem);
    }

    public static void perform(DeferredAction action) {
        action.run();
    }
}
