package app.license;

import adcommon.NativeAdLayout;

import phone.clean.master.battery.antivirus.ora.R;

/** Helpers for the screens that show ads to users without a licence. */
public final class LicenseUtils {

    private LicenseUtils() {
    }

    /** The card template a native ad is shown in on result screens and dialogs. */
    public static NativeAdLayout getNativeAdLayout() {
        return new NativeAdLayout(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                R.id.tv_body, R.id.v_options, R.id.btn_cta);
    }
}
