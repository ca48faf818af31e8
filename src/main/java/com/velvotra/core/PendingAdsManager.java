/*
 * Placeholders that AdsManager hands out for native and banner ads requested before
 * initialization, each recorded in one of this manager's two lists. A placeholder forwards calls
 * to its presenter field once that is set and does nothing before then, and destroy removes it
 * from its list.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import adcommon.NativeAdLayout;
import app.analytics.Logger2;

public final class PendingAdsManager {
    public static final Logger2 LOGGER = Logger2.forClass(PendingAdsManager.class);
    public final ArrayList<PendingNativeAdPresenter> pendingNativePresenters = new ArrayList<>();
    public final ArrayList<PendingBannerAdPresenter> pendingBannerPresenters = new ArrayList<>();

    public static final class PendingNativeAdPresenter implements AdsManager.NativeAdPresenter2 {
        public final PendingAdsManager manager;
        public final AdsManager.NativeAdLoadedListener loadCallback;
        /**
         * Null until a real presenter is assigned; attachToView before that is dropped, not
         * queued.
         */
        public AdsManager.NativeAdPresenter2 presenter;

        public PendingNativeAdPresenter(PendingAdsManager manager, AdsManager.NativeAdLoadedListener loadCallback) {
            this.manager = manager;
            this.loadCallback = loadCallback;
        }

        @Override
        public final void attachToView(ViewGroup adViewItem, NativeAdLayout template, String placement, AdsManager.NativeAdViewListener viewListener) {
            if (this.presenter != null) {
                this.presenter.attachToView(adViewItem, template, placement, viewListener);
            }
        }

        @Override
        public final void destroy() {
            if (this.presenter != null) {
                this.presenter.destroy();
            }
            // Removal uses equals, which this class does not override, so only this exact
            // placeholder leaves the list.
            this.manager.pendingNativePresenters.remove(this);
        }
    }

    public static final class PendingBannerAdPresenter implements AdsManager.BannerAdPresenter {
        public AdsManager.BannerAdPresenter presenter;
        public final PendingAdsManager manager;
        public final Activity activity;
        public final ViewGroup container;
        /**
         * Holds the placement string that createBannerAdPresenter passes in.
         */
        public final String adUnitId;
        public final AdsManager.BannerAdShowCallback showCallback;

        public PendingBannerAdPresenter(PendingAdsManager manager, Activity activity, ViewGroup adViewItem, String adUnitId, AdsManager.BannerAdShowCallback showCallback) {
            this.manager = manager;
            this.activity = activity;
            this.container = adViewItem;
            this.adUnitId = adUnitId;
            this.showCallback = showCallback;
        }

        @Override
        public final void destroy() {
            if (this.presenter != null) {
                this.presenter.destroy();
            }
            this.manager.pendingBannerPresenters.remove(this);
        }

        /**
         * Calls made before the real presenter is set are dropped, so earlier pause and resume
         * requests are not replayed.
         */
        @Override
        public final void pause() {
            if (this.presenter != null) {
                this.presenter.pause();
            }
        }

        @Override
        public final void resume() {
            if (this.presenter != null) {
                this.presenter.resume();
            }
        }
    }
}
