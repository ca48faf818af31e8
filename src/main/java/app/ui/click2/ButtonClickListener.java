/*
 * One click listener shared by several screens: actionType picks a branch, and target and payload
 * are cast to the types that branch expects, so a mismatched pairing throws ClassCastException at
 * click time. Case 0 shares a backup APK, 1 opens system app details from the traffic list, 2
 * cleans a notification, 3 leaves the swipe-clean recycle bin, and any other value starts the junk
 * scan from the home button.
 */
package app.ui.click2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.io.File;

import app.analytics.CrashReporter;
import app.foreground.SystemUtils;
import app.junk.model.PackageItem;
import swipecontract.RecycleBinPresenterView;
import analytics.AnalyticsTracker;

import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ui.traffic.NetworkTrafficAppAdapter;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.CleanPrimaryView;

public final
class ButtonClickListener
        implements
        View.OnClickListener
{
    public final Object target;
    public final Object payload;
    /**
     * Values 0 to 3 have their own cases; any other value runs the default branch.
     */
    public final int actionType;

    public
    ButtonClickListener (int actT, Object targetRef, Object params)
    {
        actionType = actT;
        target = targetRef;
        payload = params;
    }

    @Override
    public final
    void onClick (View v)
    {
        switch (actionType)
        {
            // Listed first but only reached for unmatched values; target must be a
            // CleanPrimaryView and payload the Context that starts the scan screen.
            default:
            {
                CleanPrimaryView masterView = (CleanPrimaryView) target;
                Context masterInterface = (Context) payload;
                // Only effect is a NullPointerException when target is null, before any activity
                // starts.
                masterView.getClass();
                Intent value = new Intent(masterInterface, PrepareScanJunkActivity.class);
                masterInterface.startActivity(value);
                AnalyticsTracker.getInstance().sendEvent("CLK_HomePage_PrimaryButton", null);
                break;
            }
            case 0:
            {
                AppBackupManagerActivity.BackupInfoSheet df = (AppBackupManagerActivity.BackupInfoSheet) target;
                // Payload is the file path of the backup APK.
                String pkg = (String) payload;
                AppBackupManagerActivity act = (AppBackupManagerActivity) df.getActivity();
                // A detached sheet has no activity, so the click does nothing, not even the
                // analytics event.
                if (act != null)
                {
                    AnalyticsTracker.getInstance().sendEvent("CLK_AM_BackupManager_Share_APK", null);
                    File file = new File(pkg);
                    // A missing file shows a toast instead of sharing; the sheet is dismissed in
                    // both cases.
                    if (!file.exists())
                    {
                        Toast.makeText(act, R.string.hint_backup_file_not_exist, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, SystemUtils.getFileUri(act, file));
                        intent.setType("*/*");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        act.startActivity(Intent.createChooser(intent, act.getString(R.string.title_backup_share_apk)));
                    }
                    df.dismissSafely(act);
                }
                break;
            }
            case 1:
            {
                NetworkTrafficAppAdapter adapter = (NetworkTrafficAppAdapter) target;
                PackageItem packageItem = (PackageItem) payload;
                String pkg = packageItem.getPackageName();
                // An empty package name makes the click a no-op.
                if (!pkg.isEmpty())
                {
                    NetworkTrafficMainActivity session = (NetworkTrafficMainActivity) adapter.listener;
                    session.getClass();
                    com.velvotra.core.AdsManager.getInstance().recordReturnFromAd();
                    NetworkTrafficMainActivity.LOG.debug("goAppDetailSettingActivity, packageName: " + pkg);
                    // A "package:" URI built from pkg makes the system settings screen open that
                    // app's details.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    String guide = session.getString(R.string.network_traffic_force_stop_tip);
                    // If startActivity throws, the exception is reported and the guide message is
                    // skipped, since both calls share this try.
                    try
                    {
                        session.startActivity(intent);
                        CommonGuideDialogActivity.showGuideMessage(session, guide);
                    }
                    catch (Exception e)
                    {
                        CrashReporter.getInstance().report(e);
                    }
                }
                break;
            }
            case 3:
            {
                SwipeCleanRecycleBinActivity easyFragment = (SwipeCleanRecycleBinActivity) target;
                String albumId = (String) payload;
                RecycleBinPresenterView interfaceStack = (RecycleBinPresenterView) easyFragment.presenterProvider.get();
                // When the presenter reports completion, the completed screen opens for albumId
                // and this activity finishes; otherwise exitPage handles leaving.
                if (interfaceStack.isCompleted())
                {
                    SwipeCleanCompletedActivity.start(easyFragment, albumId);
                    easyFragment.finish();
                }
                else
                {
                    easyFragment.exitPage();
                }
                break;
            }
            case 2:
            {
                TelsaRaMainActivity.NotificationDetailFragment df = (TelsaRaMainActivity.NotificationDetailFragment) target;
                JunkNotificationInfo notificationItem = (JunkNotificationInfo) payload;
                TelsaRaMainActivity act = (TelsaRaMainActivity) df.getActivity();
                // Skipped when the fragment is detached; otherwise the notification is cleaned
                // before the fragment is dismissed.
                if (act != null)
                {
                    act.cleanNotification(notificationItem);
                    df.dismissSafely(act);
                }
                break;
            }
        }
    }
}
