/*
 * One click listener whose behavior is picked by kind at click time, with target and payload cast
 * to the types that kind expects. Kind 0 forwards a positive-button press to a dialog builder's
 * listener; 1 opens a backup-info bottom sheet for an APK; 2 starts the permissions screen for an
 * app; 3 opens the system app-details settings for a package; 4 plays a video; any other kind adds
 * an entry to the Wi-Fi white list through the host activity's presenter. A kind paired with
 * arguments of the wrong types fails with ClassCastException when clicked.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.CrashReporter;
import app.cache.key.TimedCacheKey;
import app.manager.ui.BackupAppAdapter;
import app.permission.AppIdentity;
import app.permission.ui.PermissionManagerAdapter;
import app.brinelia.RecentAppScreenFragment;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThDialog;
import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerCallback;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import ui.permission.AppListListener;
import videocompress.VideoCompressResult;
import wificontract.WhiteListContract;
import wifimodel.WhiteListEntry;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Argument order is kind, target, payload: the second argument is the object the kind works on
     * and the third the item it acts with, e.g. ButtonStyleOnShowListener passes (0, builder,
     * dialog).
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ThDialog.ThDialogBuilder thDialogBuilderBuilder = (ThDialog.ThDialogBuilder) obj2;
                DialogInterface dialogInterface = (DialogInterface) obj;
                DialogInterface.OnClickListener onClickListener = thDialogBuilderBuilder.positiveButtonListener;
                if (onClickListener != null) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the builder's listener sees an
                    // ordinary positive click, but the dialog is not dismissed; with no listener
                    // the click does nothing.
                    onClickListener.onClick(dialogInterface, -1);
                    return;
                }
                return;
            case 1:
                BackupAppAdapter backupAppAdapter = (BackupAppAdapter) obj2;
                BackupApk backupApk = (BackupApk) obj;
                BackupAppAdapter.Listener listener = backupAppAdapter.listener;
                if (listener != null) {
                    // The adapter's listener is cast to AppBackupManagerCallback; the APK goes to
                    // the sheet in its arguments under key APK, and the sheet is shown on the
                    // callback's activity under tag backup_menu_dialog.
                    AppBackupManagerCallback appBackupManagerCallback = (AppBackupManagerCallback) listener;
                    AppBackupManagerActivity.BackupInfoSheet backupInfoSheet = new AppBackupManagerActivity.BackupInfoSheet();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("APK", backupApk);
                    backupInfoSheet.setArguments(bundle);
                    backupInfoSheet.showDialog(appBackupManagerCallback.activity, "backup_menu_dialog");
                    return;
                }
                return;
            case 2:
                PermissionManagerAdapter permissionManagerAdapter = (PermissionManagerAdapter) obj2;
                AppIdentity appIdentity = (AppIdentity) obj;
                PermissionManagerAdapter.Listener listener2 = permissionManagerAdapter.listener;
                if (listener2 != null) {
                    AppListListener appListListener = (AppListListener) listener2;
                    FragmentActivity activity = appListListener.owner.getActivity();
                    // getActivity is null once the owning fragment is detached, in which case no
                    // screen is started.
                    if (activity != null) {
                        AppPermissionsActivity.start(activity, appIdentity.name, appIdentity.packageName);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                RecentAppScreenFragment.AppScreenViewHolder appScreenViewHolder = (RecentAppScreenFragment.AppScreenViewHolder) obj2;
                TimedCacheKey timedCacheKey = (TimedCacheKey) obj;
                Fragment fragment = androidx.fragment.app.FragmentManager.findFragment(appScreenViewHolder.itemView);
                if (fragment.getActivity() != null) {
                    AdsManager.getInstance().getClass();
                    AdsManager.recordForegroundTime();
                    // Builds a package URI from the key's package name, e.g.
                    // package:com.example.app, which the application-details settings action
                    // expects; a failure to start, such as no matching activity, is reported
                    // instead of crashing the click.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", timedCacheKey.packageName, null));
                    intent.addCategory("android.intent.category.DEFAULT");
                    try {
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                        return;
                    }
                }
                return;
            case 4:
                VideoCompressResult compressResult = (VideoCompressResult) obj2;
                VideoInfo videoInfo = (VideoInfo) obj;
                int i2 = VideoCompressingActivity.DEFAULT_FLAG;
                Context context = v.getContext();
                int i3 = VideoPlayerActivity.DEFAULT_FLAG;
                Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                // Plays the compressed output when a result exists, otherwise the original video's
                // data path; the player reads it from the extra vpa:path.
                intent2.putExtra("vpa:path", compressResult == null ? videoInfo.data : compressResult.outputPath);
                context.startActivity(intent2);
                return;
            default:
                WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder alternativeViewHolder = (WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder) obj2;
                WhiteListEntry whiteListEntry = (WhiteListEntry) obj;
                FragmentActivity activity2 = alternativeViewHolder.fragment.getActivity();
                // Acts only when the fragment is attached to a WifiSecurityWhiteListActivity; the
                // presenter is cast to WhiteListContract and given the entry.
                if (activity2 instanceof WifiSecurityWhiteListActivity) {
                    ((WhiteListContract) ((WifiSecurityWhiteListActivity) activity2).presenterDelegate.getPresenter()).addToWhiteList(whiteListEntry);
                    return;
                }
                return;
        }
    }
}
