/*
 * Dispatches a click on any of many screens through one listener class: the constructor stores a
 * target and an action code, and onClick selects a case by that code, casts the target to the type
 * the case needs and acts on it. Cases 0 to 28 are explicit, and every other code reaches the
 * default, which expects the one-sale suggestion activity. None of the cases hold state between
 * clicks apart from what they change on the target itself. A target of the wrong runtime type for
 * its code fails with ClassCastException only when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.foreground.TempStore;
import app.selmemex.adapter.GameAppAdapter;
import selmemex.mvp.GameAppSelectView;
import app.ui.click.BaseMainActivity;
import expandable.SectionAdapter;
import expandablemodel.AdapterItemKey;
import app.ui.widget.StickyHeader;
import applock.data.BreakInAlertCursorHolder;
import applock.ui.adapter.BreakInAlertAdapter;
import activitybase.GuideBaseActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import mediation.MolocoNativeAdHolder;
import ui.dropdown.DropDownMenu;
import privacy.PrivacyViewCallback;
import analytics.AnalyticsTracker;
import update.UpdateDialogFragment;
import util.MapBuilder;

import com.inmobi.media.N6;
import com.moloco.sdk.publisher.NativeAd;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashSet;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import applock.ui.adapter.BreakInAlertListener;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.activity.InitLockPatternActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import ora.lib.common.ui.activity.UsbFlashDiskSoldOutActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class MainClickListener implements View.OnClickListener {

    // Selects which click handler runs for the target.
    public final int action;
    /**
     * Held strongly for the listener's lifetime, and its expected type changes with action.
     */
    public final Object target;

    /**
     * Takes target first and action second, the reverse of the field declarations.
     */
    public MainClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only the delegating cases 3, 8, 9 and 10 pass the clicked view on; every other case
        // ignores v.
        switch (this.action) {
            case 0:
                androidx.media3.ui.c.f_2 settingHolder = (androidx.media3.ui.c.f_2) this.target;
                // Position 0 calls e with g and position 1 calls e with i, each time passing the
                // settings button z. Any other value, including -1 for a row that is no longer
                // bound, calls dismiss on k.
                int bindingAdapterPosition = settingHolder.getBindingAdapterPosition();
                androidx.media3.ui.c controlView = settingHolder.this$0;
                View settingsButton = controlView.z;
                if (bindingAdapterPosition == 0) {
                    controlView.e(controlView.g, settingsButton);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    controlView.e(controlView.i, settingsButton);
                    return;
                } else {
                    controlView.k.dismiss();
                    return;
                }
            case 1:
                NativeAd nativeAd = ((MolocoNativeAdHolder) this.target).nativeAd;
                // A holder whose ad is null swallows the click.
                if (nativeAd != null) {
                    nativeAd.handleGeneralAdClick();
                    return;
                }
                return;
            case 2:
                com.google.android.exoplayer2.ui.d_2.a((com.google.android.exoplayer2.ui.d_2) this.target);
                return;
            case 3:
                N6.a((N6) this.target, v);
                return;
            case 4:
                UpdateDialogFragment updateDialogFragment = (UpdateDialogFragment) this.target;
                updateDialogFragment.dismiss();
                return;
            case 5:
                StickyHeader stickyHeader = (StickyHeader) this.target;
                int findFirstVisiblePosition = stickyHeader.findFirstVisiblePosition();
                // -1 means no row is visible, so the sticky header does nothing.
                if (findFirstVisiblePosition != -1) {
                    SectionAdapter sectionAdapter = stickyHeader.adapter;
                    AdapterItemKey key = sectionAdapter.expandableList.getItemPosition(findFirstVisiblePosition);
                    // The header opens or closes the group that owns the first visible row, as its
                    // own header row would, and mirrors the group's new state.
                    if (sectionAdapter.toggleGroupAt(findFirstVisiblePosition)) {
                        stickyHeader.groupHolder.expand();
                        return;
                    } else {
                        stickyHeader.groupHolder.collapse();
                        return;
                    }
                }
                return;
            case 6:
                GuideBaseActivity guideBaseActivity = (GuideBaseActivity) this.target;
                guideBaseActivity.finish();
                return;
            case 7:
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.target;
                progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
                return;
            case 8:
                com.vungle.ads.NativeAd.d((com.vungle.ads.NativeAd) this.target, v);
                return;
            case 9:
                io.bidmachine.rendering.internal.view.d_2.a((io.bidmachine.rendering.internal.view.d_2) this.target, v);
                return;
            case 10:
                io.bidmachine.rendering.internal.view.privacy.c.d((PrivacyViewCallback) this.target, v);
                return;
            case 11:
                AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.target;
                adsDebugActivity.finish();
                return;
            case 12:
                AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) this.target;
                antivirusAppsActivity.finish();
                return;
            case 13:
                AppDiarySettingsActivity appDiarySettingsActivity = (AppDiarySettingsActivity) this.target;
                appDiarySettingsActivity.finish();
                return;
            case 14:
                BreakInAlertListActivity breakInAlertListActivity = (BreakInAlertListActivity) this.target;
                // Cycles a three-state checkbox. State 1 clears every selection and moves to 2,
                // state 2 selects every row and moves to 1, and any other state is written back
                // unchanged. For example, a click at 1 empties selectedIds and shows 2, and the
                // next click fills it and shows 1.
                int checkState = breakInAlertListActivity.selectCheckBox.getCheckState();
                int newCheckState = 1;
                if (checkState == 1) {
                    BreakInAlertAdapter clearedAdapter = breakInAlertListActivity.adapter;
                    // notifyDataSetChanged redraws every row, and the listener gets the same map
                    // instance, which is now empty.
                    clearedAdapter.selectedIds.clear();
                    clearedAdapter.notifyDataSetChanged();
                    BreakInAlertAdapter.SelectionListener clearedListener = clearedAdapter.listener;
                    if (clearedListener != null) {
                        ((BreakInAlertListener) clearedListener).onSelectionChanged(clearedAdapter.selectedIds);
                    }
                    newCheckState = 2;
                } else if (checkState == 2) {
                    BreakInAlertAdapter filledAdapter = breakInAlertListActivity.adapter;
                    // moveToFirst returns false on an empty cursor, so nothing is added, yet the
                    // adapter is still refreshed and the listener is still notified.
                    if (filledAdapter.cursorData.moveToFirst()) {
                        do {
                            Long id = filledAdapter.cursorData.getId();
                            BreakInAlertCursorHolder cursorData = filledAdapter.cursorData;
                            // Each row's id is mapped to the string in the path column, and put
                            // overwrites a repeated id rather than adding a second entry.
                            filledAdapter.selectedIds.put(id, cursorData.cursor.getString(cursorData.pathColumnIndex));
                        } while (filledAdapter.cursorData.moveToNext());
                    }
                    filledAdapter.notifyDataSetChanged();
                    BreakInAlertAdapter.SelectionListener filledListener = filledAdapter.listener;
                    if (filledListener != null) {
                        ((BreakInAlertListener) filledListener).onSelectionChanged(filledAdapter.selectedIds);
                    }
                } else {
                    newCheckState = checkState;
                }
                // Set after the selection change, so the checkbox reflects the outcome of the
                // click.
                breakInAlertListActivity.selectCheckBox.setCheckState(newCheckState);
                return;
            case 15:
                InitAppLockActivity initAppLockActivity = (InitAppLockActivity) this.target;
                HashSet selectedPackages = initAppLockActivity.adapter.selectedPackages;
                Intent intent = new Intent(initAppLockActivity, InitLockPatternActivity.class);
                // The selected packages go through TempStore under a fixed key instead of intent
                // extras. They are stored before the next activity starts.
                TempStore.getInstance().put(selectedPackages, "init_applock_pattern://selected_apps");
                initAppLockActivity.startActivity(intent);
                // Arguments 0 and 0 suppress the transition animation, and finish then removes
                // this screen from the back stack.
                initAppLockActivity.overridePendingTransition(0, 0);
                initAppLockActivity.finish();
                return;
            case 16:
                ((AppManagerActivity) this.target).titleBar.switchToMode(TitleBar.TitleMode.View);
                return;
            case 17:
                BatteryInfoMainActivity batteryInfoMainActivity = (BatteryInfoMainActivity) this.target;
                batteryInfoMainActivity.finish();
                return;
            case 18:
                ((DropDownMenu) this.target).dismiss();
                return;
            case 19:
                ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) this.target;
                String clipText = clipboardManagerActivity.currentClipText.getText().toString();
                // When the label shows the no-content placeholder (case ignored), null is passed
                // so that the dialog receives no text. For example, the placeholder text yields
                // null, while "abc" is passed as "abc".
                String clipContent = clipboardManagerActivity.getString(R.string.text_no_clipboard_content).equalsIgnoreCase(clipText) ? null : clipText;
                Bundle bundle = new Bundle();
                bundle.putString("current_clip_content", clipContent);
                ClipboardManagerActivity.EditClipContentDialogFragment editClipContentDialogFragment = new ClipboardManagerActivity.EditClipContentDialogFragment();
                editClipContentDialogFragment.setArguments(bundle);
                editClipContentDialogFragment.showSafely(clipboardManagerActivity, "EditCurrentClipContentDialogFragment");
                return;
            case 20:
                SuggestUpgradePremiumActivity suggestUpgradePremiumActivity = (SuggestUpgradePremiumActivity) this.target;
                // With no product loaded, the general upgrade screen opens with the source tag
                // SuggestUpgradePremium and this screen closes. Otherwise the product is bought
                // through the presenter.
                if (suggestUpgradePremiumActivity.currentProduct == null) {
                    AppLicenseUpgradeActivity.start(suggestUpgradePremiumActivity, "SuggestUpgradePremium");
                    suggestUpgradePremiumActivity.finish();
                    return;
                } else {
                    ((LicenseUpgradePresenter) suggestUpgradePremiumActivity.presenterDelegate.getPresenter()).purchaseSku(suggestUpgradePremiumActivity.currentProduct);
                    return;
                }
            case 21:
                UsbFlashDiskSoldOutActivity usbFlashDiskSoldOutActivity = (UsbFlashDiskSoldOutActivity) this.target;
                usbFlashDiskSoldOutActivity.finish();
                return;
            case 22:
                EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE. The first click hides a visible paths
                // view, and a click when it is already hidden finishes the activity.
                if (emptyFolderMainActivity.pathsView.getVisibility() == 0) {
                    emptyFolderMainActivity.pathsView.setVisibility(8);
                    return;
                } else {
                    emptyFolderMainActivity.finish();
                    return;
                }
            case 23:
                SelmeMexMainActivity selmeMexMainActivity = (SelmeMexMainActivity) this.target;
                // Finishes only when shouldShowCreateShortcutDialog returns true; otherwise this
                // case does nothing.
                if (selmeMexMainActivity.shouldShowCreateShortcutDialog()) {
                    selmeMexMainActivity.finish();
                    return;
                }
                return;
            case 24:
                GameAppAdapter.GameAppViewHolder gameAppViewHolder = (GameAppAdapter.GameAppViewHolder) this.target;
                int bindingAdapterPosition2 = gameAppViewHolder.getBindingAdapterPosition();
                // A row with no position (-1) during a list change is ignored.
                if (bindingAdapterPosition2 == RecyclerView.NO_POSITION) {
                    return;
                }
                GameAppAdapter gameAppAdapter = (GameAppAdapter) gameAppViewHolder.getBindingAdapter();
                // The position indexes the adapter's apps list, so it must match the list the
                // holder was bound from.
                GameApp gameApp = gameAppAdapter.apps.get(bindingAdapterPosition2);
                // The listener is the screen's adapterListener; the screen is the view's context.
                SelmeMexMainActivity mainActivity = (SelmeMexMainActivity) gameAppViewHolder.itemView.getContext();
                Intent intent2 = new Intent(mainActivity, SelmeMexAnimActivity.class);
                // The chosen GameApp travels to the animation screen as an extra under
                // start_game_app.
                intent2.putExtra("start_game_app", gameApp);
                mainActivity.startActivity(intent2);
                ((GameAppSelectView) mainActivity.presenterDelegate.getPresenter()).updateGame(gameApp);
                return;
            case 25:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) this.target;
                scanJunkActivity.checkPermissionsAndClean();
                return;
            case 26:
                ScanJunkActivity.AskForUsageAccessDialogFragment askForUsageAccessDialogFragment = (ScanJunkActivity.AskForUsageAccessDialogFragment) this.target;
                askForUsageAccessDialogFragment.dismissSafely(askForUsageAccessDialogFragment.getActivity());
                return;
            case 27:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                aboutActivity.finish();
                return;
            case 28:
                BaseMainActivity.PostNotificationDialogFragment postNotificationDialogFragment = (BaseMainActivity.PostNotificationDialogFragment) this.target;
                FragmentActivity activity = postNotificationDialogFragment.getActivity();
                // When the fragment has no activity it is not dismissed, but the cancel event is
                // still sent.
                if (activity != null) {
                    postNotificationDialogFragment.dismissSafely(activity);
                }
                // Reports the result canceled from MainUI under the event PER_PostNotification.
                AnalyticsTracker.getInstance().sendEvent("PER_PostNotification", MapBuilder.mapOf("result", "canceled", "from", "MainUI"));
                return;
            default:
                SuggestOneSaleActivity suggestOneSaleActivity = (SuggestOneSaleActivity) this.target;
                // Mirrors case 20: with no product the general upgrade screen opens with the
                // source tag SuggestOneSale and this screen finishes, and otherwise the product is
                // bought through the presenter.
                if (suggestOneSaleActivity.product == null) {
                    AppLicenseUpgradeActivity.start(suggestOneSaleActivity, "SuggestOneSale");
                    suggestOneSaleActivity.finish();
                    return;
                } else {
                    ((LicenseUpgradePresenter) suggestOneSaleActivity.presenterDelegate.getPresenter()).purchaseSku(suggestOneSaleActivity.product);
                    return;
                }
        }
    }
}
