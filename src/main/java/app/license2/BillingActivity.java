/*
 * Base activity for purchase screens. On creation it registers an activity-result launcher, has
 * the subclass draw its UI, then asks the presenter to load the SKU list from the subclass's
 * config string, and throws if that string is empty. The remaining methods are scene callbacks the
 * presenter invokes. Progress dialogs are tracked by fragment tag so they can be found again and
 * dismissed, outcomes are shown as toasts, and two failure dialogs close the activity when
 * dismissed. The launcher field is also read by DialogActionListener to open the subscription page
 * from the paused-license dialog.
 */
package app.license2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import phone.clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import activitybase.GuideActivity;

import guide.OppoGuideClickListener;

import mvp.Presenter;
import contract.UpgradeScene;

import dialogs.BillingUnavailableDialogFragment;
import dialogs.PriceLoadFailedDialogFragment;


import restore.UpgradeErrorReason;

import model.DowngradeReason;

import androidx.activity.result.contract.ActivityResultContracts;

import app.util2.PathUtils;

public abstract class BillingActivity<P extends Presenter> extends GuideActivity<P>
        implements UpgradeScene {
    public static final int NO_FLAGS = 0;
    /**
     * Null until onCreate assigns it; the resume button of the paused-license dialog launches
     * through it, so that dialog must only be shown after onCreate.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public String getHostScene() {
        // With no or an empty "purchase_scene" extra the scene is plain "default"; otherwise the
        // extra is joined after "default_" by PathUtils.concat.
        String string = this.getIntent().getStringExtra("purchase_scene");
        String s;
        if (!TextUtils.isEmpty((CharSequence) string)) {
            s = PathUtils.concat("default_", string);
        } else {
            s = "default";
        }
        return s;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate because AndroidX only accepts registerForActivityResult
        // before the activity reaches STARTED.
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OppoGuideClickListener(this, 24));
        // The subclass UI is refreshed before the SKU load is requested.
        this.refreshUi();
        final String skuListConfig = this.getSkuListConfig();
        // A null or empty config skips the load and falls through to the exception, so activity
        // creation fails; a non-empty config is passed with true and returns early.
        if (!TextUtils.isEmpty((CharSequence) skuListConfig)) {
            ((Presenter) presenterDelegate.getPresenter()).loadSkuList(skuListConfig, true);
            return;
        }
        throw new IllegalArgumentException("No sku list config json.");
    }

    /**
     * Must return a non-empty config string, or onCreate throws.
     */
    public abstract String getSkuListConfig();

    public abstract void refreshUi();

    @Override
    public final void dismissConfirmingPurchaseProgress() {
        // Looked up by the same tag that showConfirmingPurchaseProgress uses; a null result means
        // no dialog is showing and nothing happens.
        final androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.getSupportFragmentManager()
                .findFragmentByTag((String) "ConfirmingPurchaseDialogFragment");
        if (dialogFragment != null) {
            // BaseDialogFragment instances use their own dismissSafely; any other DialogFragment
            // is dismissed directly, and any exception thrown by dismiss is swallowed.
            if (dialogFragment instanceof BaseDialogFragment) {
                ((BaseDialogFragment) dialogFragment).dismissSafely((Context) this);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public final void showConfirmingPurchaseProgress() {
        // An existing dialog under this tag means one is already showing, so a second call adds
        // nothing.
        if (this.getSupportFragmentManager().findFragmentByTag((String) "ConfirmingPurchaseDialogFragment") != null) {
            return;
        }
        Context applicationContext = this.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.loading);
        parameter.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        // The parameter travels in the fragment arguments, which the framework restores if the
        // fragment is recreated.
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        // The tag must match the lookup in dismissConfirmingPurchaseProgress.
        fragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void showNetworkError() {
        Toast.makeText(this.getApplicationContext(), (CharSequence) this.getString(phone.clean.master.battery.antivirus.ora.R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showRefreshingLicenseProgress() {
        // Same loading dialog as the confirming-purchase progress, but with no check for an
        // existing fragment before showing.
        Context applicationContext = this.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.loading);
        parameter.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        // The tag must match the lookup in dismissRefreshingLicenseProgress.
        fragment.showSafely(this, "refreshing_license");
    }

    @Override
    public final void dismissRefreshingLicenseProgress() {
        // Same dismissal pattern as dismissConfirmingPurchaseProgress, keyed on
        // "refreshing_license".
        final androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.getSupportFragmentManager().findFragmentByTag((String) "refreshing_license");
        if (dialogFragment != null) {
            if (dialogFragment instanceof BaseDialogFragment) {
                ((BaseDialogFragment) dialogFragment).dismissSafely((Context) this);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public final void showAlreadyPurchased() {
        Toast.makeText(this, (CharSequence) this.getString(phone.clean.master.battery.antivirus.ora.R.string.dialog_message_already_purchase_iab_license), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showLoadPriceFailed(final UpgradeErrorReason reason) {
        // BILLING_SERVICE_AVAILABLE selects the billing-unavailable dialog and every other reason
        // the price-load-failed dialog; both finish the activity when closed.
        if (reason == UpgradeErrorReason.BILLING_SERVICE_AVAILABLE) {
            new ConfirmFinishFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            new FailureFinishFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public final void showRestoreFailed(final UpgradeErrorReason upgradeErrorReason) {
        // Only BILLING_SERVICE_AVAILABLE shows the finishing dialog; any other reason just toasts
        // and leaves the activity open.
        if (upgradeErrorReason == UpgradeErrorReason.BILLING_SERVICE_AVAILABLE) {
            new ConfirmFinishFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(this.getApplicationContext(), phone.clean.master.battery.antivirus.ora.R.string.restore_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showNoProPurchased() {
        Toast.makeText(this.getApplicationContext(), phone.clean.master.battery.antivirus.ora.R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLicenseDowngraded(final String s, final DowngradeReason downgradeReason) {
        Toast.makeText(this, phone.clean.master.battery.antivirus.ora.R.string.license_downgraded, Toast.LENGTH_LONG).show();
        // Only SUBS_TO_FREE_PAUSED follows the toast with the paused dialog, passing s through as
        // the SKU that the resume action puts in the URL.
        if (downgradeReason == DowngradeReason.SUBS_TO_FREE_PAUSED) {
            this.showLicensePausedDialog(s);
        }
    }

    @Override
    public final void showLicensePausedDialog(final String s) {
        // Not cancelable, so the user must choose. Resume runs DialogActionListener action 0 with
        // this activity and the SKU; Cancel only dismisses.
        final Dialog create = new AlertDialog.Builder((Context) this).setCancelable(false).setMessage(phone.clean.master.battery.antivirus.ora.R.string.dialog_message_license_paused_to_resume).setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.dialog_button_resume, new DialogActionListener(0, this, s)).setNegativeButton(R.string.cancel, new DismissClickListener()).create();
        create.setOwnerActivity((Activity) this);
        create.show();
    }

    @Override
    public final void showLicenseUpgraded() {
        Toast.makeText(this.getApplicationContext(), (CharSequence) this.getString(phone.clean.master.battery.antivirus.ora.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPayFailed() {
        Toast.makeText(this.getApplicationContext(), (CharSequence) this.getString(phone.clean.master.battery.antivirus.ora.R.string.pay_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Public static so the framework can recreate it; on close it finishes its host activity, and
     * does nothing if it is already detached.
     */
    public static class FailureFinishFragment extends PriceLoadFailedDialogFragment {
        @Override
        public final void onDialogClosed() {
            final Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Same finishing behaviour as FailureFinishFragment, for the billing-unavailable dialog.
     */
    public static class ConfirmFinishFragment extends BillingUnavailableDialogFragment {
        @Override
        public final void onDialogClosed() {
            final Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
