/*
 * One click handler serves several unrelated screens, choosing behavior by kind and casting owner,
 * host and payload to the types that branch expects. Kind 0 opens the antivirus screen for a
 * package from the app info sheet, and kind 1 shows a popup menu. Kind 2 toggles or unlocks a junk
 * group row, and any other kind opens the photo viewer from the recycle bin. Passing objects of
 * other types for a kind fails with ClassCastException on click.
 */
package app.ui.click2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.y_2;

import app.analytics.Logger2;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivityCallback;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;

import app.interstitial.PhotoViewFragment;

import app.junk.model2.JunkGroup;

import app.mireria.ui.MireRiaAdapter;

import ora.swipeclean.ui.RecycleBinAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the recycle bin
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object host;
    public final Object payload;

    public ActionClickListener(Object owner, Object host, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object host = this.host;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AppManagerActivity.AppInfoSheetFragment sheet = (AppManagerActivity.AppInfoSheetFragment) owner;
                AppManagerActivity activity = (AppManagerActivity) host;
                String packageName = (String) payload;
                int defaultValue = AppManagerActivity.AppInfoSheetFragment.DEFAULT_VALUE;
                sheet.getClass();
                activity.getClass();
                Logger2 antivirusLog = AntivirusAppsActivity.LOG2;
                Intent intent = new Intent(activity, AntivirusAppsActivity.class);
                // The package name travels in the intent under this extra key, and the sheet is
                // dismissed only after the activity starts.
                intent.putExtra("avsa://package_name", packageName);
                activity.startActivity(intent);
                sheet.dismiss();
                return;
            case 1:
                ElviFenMainActivity elviFenActivity = (ElviFenMainActivity) owner;
                // The anchor and second view come from host and payload; the menu uses the
                // activity's type options and selected time index.
                elviFenActivity.showPopupMenu(0, 1, elviFenActivity.typeOptions, elviFenActivity.selectedTimeIndex, (View) host, (View) payload, new y_2(elviFenActivity, 1));
                return;
            case 2:
                final MireRiaAdapter junkAdapter = (MireRiaAdapter) owner;
                MireRiaAdapter.GroupViewHolder groupHolder = (MireRiaAdapter.GroupViewHolder) host;
                final JunkGroup junkGroup = (JunkGroup) payload;
                final Logger2 adapterLog = MireRiaAdapter.LOG;
                junkAdapter.getClass();
                // While the grant-permission view is visible, a tap asks for usage access instead
                // of changing the selection.
                if (groupHolder.grantPermissionView.getVisibility() == View.VISIBLE) {
                    int groupType = junkGroup.groupId;
                    MireRiaAdapter.SelectionListener selectionListener = junkAdapter.listener;
                    if(selectionListener != null) {
                        // Assumes the adapter's listener is a ScanJunkActivityCallback, whose
                        // activity hosts the dialog.
                        ScanJunkActivityCallback callback = (ScanJunkActivityCallback) selectionListener;
                        ScanJunkActivity.AskForUsageAccessDialogFragment.newInstance(false).showSafely(callback.activity, "AskForUsageAccessDialogFragment");
                    }
                } else {
                    int checkState = groupHolder.checkBox.getCheckState();
                    // A box in state 2 or 3 moves to 1 and the group is selected; any other state,
                    // such as 1, moves to 2 and the group is deselected.
                    if(checkState == 3 || checkState == 2) {
                        groupHolder.checkBox.setCheckState(1);
                        junkAdapter.setGroupSelected(junkGroup, true);
                    } else {
                        groupHolder.checkBox.setCheckState(2);
                        junkAdapter.setGroupSelected(junkGroup, false);
                    }
                }
                return;
            default:
                RecycleBinAdapter recycleBinAdapter = (RecycleBinAdapter) owner;
                RecycleBinAdapter.RecycleBinViewHolder holder = (RecycleBinAdapter.RecycleBinViewHolder) host;
                // Nothing happens when the adapter has no listener.
                RecycleBinAdapter.OnRecycleBinItemListener onRecycleBinItemListener = recycleBinAdapter.listener;
                if(onRecycleBinItemListener != null) {
                    // The holder's current adapter position picks the photo the viewer opens at.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    SwipeCleanRecycleBinActivity.AdapterListener adapterListener = (SwipeCleanRecycleBinActivity.AdapterListener) onRecycleBinItemListener;
                    SwipeCleanRecycleBinActivity thiz = adapterListener.activity;
                    PhotoViewFragment.show(thiz, bindingAdapterPosition, null);
                }
                return;
        }
    }
}
