/*
 * Each case is a click handler for one button on one screen. The constructor fixes a target and an
 * integer kind, and onClick switches on the kind and casts the target to the type that case
 * expects before calling into it. Instances keep no state beyond those two fields. A target of the
 * wrong type for its kind only fails at click time, as a ClassCastException. The three
 * delete-confirm cases only show a dialog under a fixed tag and leave the deleting to that dialog.
 */
package com.applovin.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.interstitial.PhotoPagerAdapter;
import app.interstitial.PhotoViewFragment;
import app.taskresult2.TaskResultAdCard;

import clipboard.mvp.ClipContentView;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import mimedex.ElviFenAdapter;

import ora.lib.antivirus.ui.activity.AntivirusAgreementActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.view.LockingTitleBar;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.UsbFlashDiskDialogActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

/**
 * The app's shared click listener for many screens: the kind chosen in the constructor picks the
 * branch, and the target must be of the type that branch casts to. Kinds without a case of their
 * own (back buttons and close icons) finish the target activity.
 */
public final class q8_2 implements View.OnClickListener {
    /**
     * Kind numbers with no case here fall to the default, which then requires the target to be an
     * Activity.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every case; its real type is checked only by the cast
     * in the chosen case.
     */
    public final Object target;

    public q8_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.target;
        switch (kind) {
            case 9: {
                // Continue on the agreement records the consent, then goes on to the scan entry.
                AntivirusAgreementActivity activity = (AntivirusAgreementActivity) target;
                SharedPreferences preferences = activity.getSharedPreferences("antivirus", 0);
                // A null preferences object skips the write, but the screen still moves on, so the
                // consent is then not stored.
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("antivirus_agreement_agreed", true);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen already reads true.
                    editor.apply();
                }
                activity.startActivity(new Intent(activity, PrepareScanVirusActivity.class));
                // Finishing takes the agreement screen off the back stack, so back from the scan
                // screen does not return to it.
                activity.finish();
                return;
            }
            case 11:
                // The title bar's back acts as the system back, which asks first while scanning.
                ((AntivirusMainActivity) target).onBackPressed();
                return;
            case 13: {
                // Continue on the float window prompt closes it and opens the overlay settings.
                AppLockMainActivity.FloatWindowPermissionDialog dialog =
                        (AppLockMainActivity.FloatWindowPermissionDialog) target;
                FragmentActivity activity = dialog.getActivity();
                // A dialog no longer attached to an activity ignores the tap: neither the dismiss
                // nor the permission request runs.
                if (activity != null) {
                    dialog.dismissSafely(activity);
                    PermissionRequestAutoCloseActivity.startForPermission(activity, "float_window", 0);
                }
                return;
            }
            case 15: {
                BreakInAlertListActivity activity = (BreakInAlertListActivity) target;
                // No report is deleted here; the dialog is only shown, under a tag the fragment
                // manager can find it by.
                new BreakInAlertListActivity.DeleteAlertConfirmDialog()
                        .showSafely(activity, "DeleteAlertConfirmDialogFragment");
                return;
            }
            case 17: {
                // Flips the random keyboard item, reports the new state (5) and closes the menu.
                LockingView lockingView = (LockingView) target;
                // The box is read before the flip, so the new value is its opposite. The callback
                // gets the value read back after the change: for example, unchecked (false)
                // becomes checked and 5 is reported with true.
                boolean checked = lockingView.randomKeyboardItem.checkBox.isChecked();
                lockingView.randomKeyboardItem.setMenuChecked(!checked);
                lockingView.lockingCallback.onMenuItemChecked(5, lockingView.randomKeyboardItem.checkBox.isChecked());
                // The field named menuListener holds the popup. When it is null, only the toggle
                // and the report happen.
                LockingTitleBar.TitleBarPopup popup = lockingView.titleBar.menuListener;
                if (popup != null) {
                    popup.dismiss();
                }
                return;
            }
            case 19: {
                ElviFenMainActivity activity = (ElviFenMainActivity) target;
                new ElviFenMainActivity.ConfirmDeleteDialog().showSafely(activity, "ConfirmDeleteDialogFragment");
                return;
            }
            case 20: {
                // The row checkbox toggles the row's selection in its adapter.
                ElviFenAdapter.FileViewHolder holder = (ElviFenAdapter.FileViewHolder) target;
                // getBindingAdapter can be null, and the position can be NO_POSITION (-1), once
                // the holder is unbound or mid-layout. The range check drops such clicks instead
                // of touching a stale row.
                ElviFenAdapter adapter = (ElviFenAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                    adapter.notifySelectionChanged(position);
                }
                return;
            }
            case 21: {
                // The clipboard clear goes through the object the presenter holder returns, cast
                // to ClipContentView, not through the activity.
                ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                ((ClipContentView) activity.presenterHolder.get()).clearClipboard();
                return;
            }
            case 22: {
                TaskResultAdCard card = (TaskResultAdCard) target;
                // The card's own view context starts the upgrade screen, so the start runs from
                // whatever activity hosts the card.
                AppLicenseUpgradeActivity.start(card.getContext(), "TaskResultRemoveAds");
                return;
            }
            case 24: {
                // Close leaves the dialog and the transparent host activity together.
                UsbFlashDiskDialogActivity.UsbFlashDiskSuggestDialog dialog =
                        (UsbFlashDiskDialogActivity.UsbFlashDiskSuggestDialog) target;
                FragmentActivity activity = dialog.getActivity();
                // As in kind 13, a detached dialog does nothing, and the host is then not
                // finished.
                if (activity != null) {
                    dialog.dismissSafely(activity);
                    activity.finish();
                }
                return;
            }
            case 25: {
                // A tap on the photo hides the controls, or brings them back when hidden.
                PhotoViewFragment.PhotoViewHolder holder = (PhotoViewFragment.PhotoViewHolder) target;
                // The fragment is reached through the pager adapter the holder is bound to, not
                // through the holder itself.
                PhotoViewFragment fragment = ((PhotoPagerAdapter) holder.getBindingAdapter()).fragment;
                // The title bar's visibility is the only record of the controls' state. VISIBLE
                // means shown, so the tap hides them; INVISIBLE or GONE count as hidden.
                if (fragment.titleBar.getVisibility() == View.VISIBLE) {
                    fragment.hideControls();
                    return;
                }
                // Alpha is set back to 1 before showing, so the bar is opaque whatever alpha it
                // had when hidden. The background fades in over 200 ms instead.
                fragment.backgroundView.animate().alpha(1f).setDuration(200).start();
                fragment.titleBar.setAlpha(1f);
                fragment.titleBar.setVisibility(View.VISIBLE);
                // The bottom bar comes back only when the provider supports selection; otherwise
                // it is left as it was.
                if (fragment.provider.supportsSelection()) {
                    fragment.bottomView.setAlpha(1f);
                    fragment.bottomView.setVisibility(View.VISIBLE);
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Clears the window's fullscreen flag (1024) so the status bar returns with
                    // the controls; this is skipped when the fragment has no activity.
                    activity.getWindow().clearFlags(1024);
                }
                return;
            }
            case 27: {
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) target;
                new DuplicateFilesMainActivity.DeleteConfirmDialog().showSafely(activity, "DeleteConfirmDialogFragment");
                return;
            }
            // A kind meant for another case that lands here with a non-Activity target throws
            // ClassCastException at the cast.
            default:
                // 5 (tap outside on the permission guide), 10, 12, 14, 16, 28, 29 (title bar back)
                // and 23 (close icon).
                ((Activity) target).finish();
                return;
        }
    }
}
