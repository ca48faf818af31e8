package androidx.core.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velvotra.core.AdsManager;
import com.velvotra.core.BackToFrontAppOpenAdController;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import ads.AdType;
import ads.mediation.MaxAppOpenAdProvider;
import ads.mediation.MaxILRDReportHelper;
import app.billing.PurchaseDataStorage;
import app.support.FeatureSwitches;
import app.ui.list.UpgradeOptionAdapter;
import appinfo.AppInfo;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * One class serves several single-method callbacks; kind picks the branch and target is cast to
 * what that branch expects: 3 the ads manager (the back-to-front screen was not shown), 4 the MAX
 * app-open loader (revenue of a shown ad), 12 the Huawei guide's title (app information), 14 the demo upgrade
 * screen's option list (the list reads target back), 15 the licence debug screen's toggle, 13 the
 * remote config's condition processor (whether its store holds a key).
 */
public final class c implements ThDialog.ThDialogBuilder.ViewBinder, TextToggleItemView.ItemToggleListener,
        UpgradeOptionAdapter.UpgradeCallback, BackToFrontAppOpenAdController.BackToFrontCallback, MaxAdRevenueListener,
        app.remoteconfig.KeyResolver.KeyChecker {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 12: the Huawei title layout shows the slide picture on the tinted panel, with the
    // app's launcher icon over it.
    @Override
    public void bindView(View view) {
        AppInfo appInfo = (AppInfo) target;
        FeatureSwitches.PermissionSlide slide = (FeatureSwitches.PermissionSlide) appInfo;
        ImageView panel = (ImageView) view.findViewById(R.id.iv_background_panel);
        panel.setColorFilter(slide.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(slide.getBackgroundDrawable());
        ((ImageView) view.findViewById(R.id.iv_app_icon))
                .setImageDrawable(ContextCompat.getDrawable(slide.context, R.drawable.ic_launcher_big));
    }

    // Kind 15: the toggle's state is saved under the key the main screen reads (with its
    // trailing space).
    @Override
    public void onItemToggled(int id, boolean checked) {
        LicenseDebugActivity activity = (LicenseDebugActivity) target;
        PurchaseDataStorage.PREFERENCES.putBoolean(activity, "always_check_license_when_enter_main_ui ", checked);
    }

    // Kind 3: the app came back to the front without the back-to-front screen; the ads manager
    // only logs it.
    @Override
    public void onNotShown(Activity activity) {
        AdsManager.LOGGER.debug("Back to front activity not shown, currentActivity: "
                + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }

    // Kind 4: a shown MAX app-open ad earned revenue; it is reported like the other MAX formats.
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader loader = (MaxAppOpenAdProvider.MaxAppOpenAdLoader) target;
        MaxILRDReportHelper.reportMaxIlrd(loader.context, AdType.AppOpen, ad, null, null,
                AdsManager.getInstance().adEventBroadcaster);
    }

    // Kind 13: a condition key counts when the condition processor's store holds it.
    @Override
    public boolean exists(String key) {
        return ((app.remoteconfig.ConditionProcessor) target).cache.hasKey(key);
    }
}
