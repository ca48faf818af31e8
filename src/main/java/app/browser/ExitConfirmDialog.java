/*
 * Shows the browser's exit confirmation sheet with an optional native ad and a checkbox for
 * clearing history on exit. onCreateView creates a native ad presenter tied to the placeholder and
 * container views. It shows either the ad area or the title, depending on whether a native ad may
 * be shown for the N_SecureBrowserExit placement. It seeds the checkbox from the stored
 * preference. The positive button's listener gets the checkbox itself, so it can read the state at
 * click time, and onDestroy releases the presenter.
 */
package app.browser;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import ads.AdType;
import app.callback2.ServiceStartCallback;
import app.dialog.BottomSheetDialogHostActivity;

import com.velvotra.core.AdsManager;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * @brief Bottom sheet confirming exit, with an option to clear history.
 */
public class ExitConfirmDialog extends BottomSheetDialogHostActivity<WebBrowserActivity> {
    public static final int DEFAULT_VALUE = 0;
    public AdsManager.NativeAdPresenter2 nativeAd;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.sheet_browser_confirm_exit, viewGroup, false);
        RelativeLayout placeholder = (RelativeLayout) view.findViewById(R.id.rl_native_ad_placeholder_3);
        ViewGroup adContainer = (ViewGroup) view.findViewById(R.id.ll_ad_container);
        ServiceStartCallback adCallback = new ServiceStartCallback(this, placeholder, adContainer, 5);
        this.nativeAd = AdsManager.getInstance().createNativeAdPresenter(adCallback);
        boolean canShowAd = AdsManager.getInstance().canShowAd(AdType.Native, "N_SecureBrowserExit");
        // 0 and 8 are View.VISIBLE and View.GONE. The ad area and the title are toggled in
        // opposite ways, so exactly one of them is shown.
        view.findViewById(R.id.v_ad_area).setVisibility(canShowAd ? 0 : 8);
        view.findViewById(R.id.tv_title).setVisibility(!canShowAd ? 0 : 8);

        CompoundButton clearHistoryBox = (CheckBox) view.findViewById(R.id.cb_clear_history);
        SharedPreferences preferences = view.getContext().getSharedPreferences("secure_browser", 0);
        // The value defaults to true when the key is absent or the preferences object is null, so
        // the box starts checked for a user who never changed it.
        boolean clearHistory = preferences != null ? preferences.getBoolean("clear_history_on_exit", true) : true;

        clearHistoryBox.setChecked(clearHistory);
        view.findViewById(R.id.btn_positive).setOnClickListener(
                new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i_2(3, this, clearHistoryBox));

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is set to null after destroy, so a repeated onDestroy skips it and goes
        // straight to the superclass.
        AdsManager.NativeAdPresenter2 presenter = this.nativeAd;
        if (presenter != null) {
           presenter.destroy();
           this.nativeAd = null;
        }

        super.onDestroy();
    }
}
