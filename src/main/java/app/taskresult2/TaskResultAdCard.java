/*
 * Result card that hosts a native ad. The constructor inflates a flat ad layout with the
 * remove-ads view hidden. bindCard creates the ad presenter, showAd attaches an ad into the
 * container, and destroyCard releases the presenter. showAd needs bindCard to have run first,
 * because it uses the presenter without a null check.
 */
package app.taskresult2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.q8_2;

import io.bidmachine.media3.exoplayer.k_2;

import app.analytics.Logger2;
import com.velvotra.core.AdsManager;
import app.license.LicenseUtils;
import app.style.NamedStyle;

import phone.clean.master.battery.antivirus.ora.R;

public final class TaskResultAdCard extends TaskResultCard<NamedStyle> {

    public static final Logger2 LOG = Logger2.create(TaskResultAdCard.class);

    public final ViewGroup adContainer;
    public final ViewGroup nativeAdPlaceholder;
    public final View removeAdsView;
    public AdsManager.NativeAdPresenter2 adManager;

    public TaskResultAdCard(Context context) {
        super(context, null, 0);
        View view = View.inflate(getContext(), R.layout.view_task_result_ads_card_view, null);

        // Zero elevation and radius make the card draw flat, with no shadow or rounded corners.
        setCardElevation(0);
        setRadius(0);

        adContainer = view.findViewById(R.id.ll_ad_container);
        nativeAdPlaceholder = view.findViewById(R.id.rl_native_ad_placeholder_1);
        removeAdsView = view.findViewById(R.id.remove_ads_view);
        removeAdsView.setOnClickListener(new q8_2(this, 22));

        removeAdsView.setVisibility(View.GONE);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void destroyCard() {
        // The null check means destroying a card that was never bound does nothing.
        if (adManager != null)
            adManager.destroy();
    }

    @Override
    public void bindCard() {
        adManager = AdsManager.getInstance().createNativeAdPresenter(new k_2(this, 12));
    }

    public void showAd(String placementId) {
        nativeAdPlaceholder.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        // If the ad cannot be shown, the whole card is hidden rather than left as an empty
        // container.
        adManager.attachToView(adContainer, LicenseUtils.getNativeAdLayout(), placementId, new AdsManager.NativeAdViewListener() {
            @Override
            public void onAdFailedToShow() {
                LOG.error("==> onAdFailedToShow", null);
                TaskResultAdCard.this.setVisibility(View.GONE);
            }
        });
    }
}
