/*
 * Runnable that does one of three unrelated tasks, chosen by kind, on an untyped target and
 * argument. Kind 0 delivers a scan result to the main presenter's view. Kind 1 marks a whitelist
 * entry as whitelisted, stores it through the DAO, and posts a kind 14 follow-up with the entry as
 * passed in. Any other kind handles a tap on a feature grid item: it clears the grid's busy flag,
 * hides the item's badge, opens the feature, and logs an analytics event when the feature opens.
 */
package app.wifisecurity.scan;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import mvp.BasePresenter;

import util.MapBuilder;

import app.storage2.WifiSecurityDao;

import app.support.FeatureRouter;

import app.tabs2.MoreFragment;

import app.wifisecurity.WifiSecurityManager;

import wifiview.WifiSecurityView;

import wifimodel.WhiteListEntry;

import app.wifisecurity.model.WifiSecurityResult;

import io.bidmachine.media3.exoplayer.video.f_2;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import phone.master.ui.view.MoreFeaturesGridView;

public final class WifiSecurityRunnable implements Runnable {

    /**
     * kind also fixes the types that target and argument must have. A mismatch throws
     * ClassCastException inside run.
     */
    public final int kind;

    public final Object target;
    public final Object argument;

    public WifiSecurityRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BasePresenter presenter = (WifiSecurityMainPresenter) this.target;
                WifiSecurityResult result = (WifiSecurityResult) this.argument;
                WifiSecurityView view = (WifiSecurityView) presenter.view;
                // When presenter.view is null, the result is dropped without error.
                if (view != null) {
                    view.onScanResult(result);
                }
                break;
            }

            case 1: {
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) this.target;
                WhiteListEntry entry = (WhiteListEntry) this.argument;

                // update or insert entry to DB
                entry = entry.clone();
                // The flag is set on the object returned by clone(), and that object is what gets
                // stored. The kind 14 task receives argument as it was passed in.
                entry.inWhiteList = true;
                WifiSecurityManager manager = presenter.wifiSecurityManager;
                WifiSecurityDao dao = manager.wifiSecurityDao;
                // containsSsid chooses update or insert, so the same SSID goes through update on a
                // second call.
                if (dao.containsSsid(entry.ssid)) {
                    dao.updateWifiScanInfo(entry);
                } else {
                    dao.insertWifiScanInfo(entry);
                }

                presenter.mainHandler.post(new f_2(14, presenter, argument));
                break;
            }

            default: {
                MoreFeaturesGridView.ItemClickListener listener = (MoreFeaturesGridView.ItemClickListener) this.target;
                View parentView = (View) this.argument;
                MoreFeaturesGridView gridView = listener.gridView;
                // busy is cleared first, even when no item listener is set.
                gridView.busy = false;
                if (gridView.featureItemListener != null) {
                    MoreFeaturesGridView.FeatureItemTag tag = (MoreFeaturesGridView.FeatureItemTag) parentView.getTag();
                    MoreFeaturesGridView.FeatureItemListener itemListener = gridView.featureItemListener;
                    String featureKey = tag.featureKey;
                    // The item listener must be a TaggedCallback whose target is a MoreFragment.
                    // Otherwise this cast throws.
                    Fragment fragment = (MoreFragment) ((io.bidmachine.media3.exoplayer.trackselection.TaggedCallback) itemListener).target;
                    if (featureKey != null) {
                        View itemView = (View) gridView.featureViewMap.get(featureKey);
                        // A key with no view in featureViewMap skips the badge change but still
                        // opens the feature.
                        if (itemView != null) {
                            ((MoreFeaturesGridView.FeatureItemTag) itemView.getTag()).badgeView.setVisibility(View.GONE);
                        }
                        // The event ("from" MoreTab, "to" the key) is sent only when openFeature
                        // reports success.
                        if (FeatureRouter.openFeature(fragment.getActivity(), featureKey, null)) {
                            AnalyticsTracker.getInstance().sendEvent("CLK_ToolsPage_FeatureItem", MapBuilder.of("from", "MoreTab", "to", featureKey));
                        }
                    }
                }
                break;
            }
        }
    }

}
