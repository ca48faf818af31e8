/*
 * Routes clicks from many screens through one listener, choosing the action by the type fixed at
 * construction and casting target to the class that action needs. Most branches finish the target
 * activity, start another activity, or show or dismiss a dialog fragment. Others reset audio track
 * selection, request an uninstall, start a clip-deletion task or update a photo selection count.
 * Branches that reach an activity through a fragment check getActivity() for null first and do
 * less, or nothing, when the fragment is detached.
 */
package app.listeners;

import analytics.AnalyticsTracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.antivirus.ui.ScanFinishView;

import clipboard2.DeleteClipContentTask;

import com.velvotra.core.AdsManager;
import phone.clean.master.battery.antivirus.ora.R;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.ui.click.BaseMainActivity;

import androidx.documentfile.provider.DocumentFile;

import util.MapBuilder;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import ora.lib.common.ui.activity.UsbFlashDiskAdActivity;
import ora.lib.common.ui.activity.UsbFlashDiskWebViewActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.selmemex.ui.activity.GameBoxActivity;
import ora.lib.mireria.ui.activity.MireRiaDeveloperActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

import app.interstitial.PhotoViewFragment;

import legacyplayer.LegacyPlayerHandle;

import presenter.BrowserTabHost;

import app.support.FeatureSwitches;

import taskresult.TaskResultFragment;

import app.listeners.OverflowLayout;

/**
 * Types 0 to 28 each have their own branch; any other value reaches the default, which needs a
 * SamsungNeverSleepDialogFragment target. A target of the wrong class throws ClassCastException on
 * the first click.
 */
public final class ClickListenerD implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListenerD(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.media3.ui.c.a((androidx.media3.ui.c) target);
                break;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b((com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                break;
            case 2:
                com.google.android.exoplayer2.ui.d_2.a_2 selectionItem = (com.google.android.exoplayer2.ui.d_2.a_2) target;
                com.google.android.exoplayer2.ui.d_2 outer = selectionItem.this$0$;
                LegacyPlayerHandle player = outer.h0;
                // With no player attached the click does nothing, leaving the popup open and the
                // label unchanged; track type 1 is audio in the ExoPlayer C constants, so only
                // audio overrides are cleared.
                if (player != null) {
                    // back to automatic track selection
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(1).setTrackTypeEnabled(1).build());
                    String auto = outer.getResources().getString(R.string.exo_track_selection_auto);
                    outer.f.j[1] = auto;
                    outer.k.dismiss();
                    break;
                }
                break;
            case 3:
                OverflowLayout.handleClick((OverflowLayout) target, view);
                break;
            case 4:
                ((TitleBar) target).setTitleMode(TitleBar.TitleMode.View);
                break;
            case 5:
                DemoLicenseUpgradeActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) target;
                demoLicenseUpgradeActivity.finish();
                break;
            case 6:
                io.bidmachine.media3.ui.g_2.k((io.bidmachine.media3.ui.g_2) target, view);
                break;
            case 7:
                AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) target;
                antivirusAppsActivity.getClass();
                // ACTION_DELETE with a package: URI asks the system to uninstall that app, and
                // request code 1 lets onActivityResult tell this result apart.
                antivirusAppsActivity.startActivityForResult(new Intent("android.intent.action.DELETE", Uri.parse("package:" + antivirusAppsActivity.packageName)), 1);
                break;
            case 8:
                AntivirusEngineReadyActivity antivirusEngineReadyActivity = (AntivirusEngineReadyActivity) target;
                antivirusEngineReadyActivity.finish();
                break;
            case 9:
                ((RealtimeVirusDetectedActivity) target).finish();
                break;
            case 10:
                // The activity is used through its BrowserTabHost type, and its presenter must
                // implement ScanFinishView or the cast throws.
                BrowserTabHost tabHost = (VirusPatternUpdateActivity) target;
                ((ScanFinishView) tabHost.presenterHolder.getPresenter()).showScanFinished();
                break;
            case 11:
                AppDiaryActivity appDiaryActivity = (AppDiaryActivity) target;
                appDiaryActivity.getClass();
                FeatureSwitches.showUsageAccessGuide(appDiaryActivity);
                break;
            case 12:
                AppLockSettingsActivity.ChooseLockTypeDialog chooseLockTypeDialog = (AppLockSettingsActivity.ChooseLockTypeDialog) target;
                // The dialog is dismissed before the activity lookup, so it closes even when the
                // fragment turns out to be detached and no reset starts.
                chooseLockTypeDialog.dismiss();
                AppLockSettingsActivity appLockSettingsActivity = (AppLockSettingsActivity) chooseLockTypeDialog.getActivity();
                if (appLockSettingsActivity != null) {
                    AppLockSettingsActivity.startResetLock(appLockSettingsActivity, 2);
                    break;
                }
                break;
            case 13:
                ChooseLockPinActivity chooseLockPinActivity = (ChooseLockPinActivity) target;
                chooseLockPinActivity.handleActionClick();
                break;
            case 14:
                SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity) target;
                securityQuestionActivity.getClass();
                // Each click creates a new picker dialog, shown under a fixed tag.
                new SecurityQuestionActivity.QuestionPickerDialog().showSafely(securityQuestionActivity, "ChooseQuestionsDialogFragment");
                break;
            case 15:
                LockingView lockingView = (LockingView) target;
                // The lock callback gets action 1 before the title bar's menu popup is closed;
                // when that popup is null only the action runs.
                lockingView.lockingCallback.onAction(1);
                PopupWindow popupWindow = lockingView.titleBar.menuListener;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    break;
                }
                break;
            case 16:
                ClipboardManagerContentActivity clipboardManagerContentActivity = (ClipboardManagerContentActivity) target;
                clipboardManagerContentActivity.getClass();
                DeleteClipContentTask deleteClipContentTask = new DeleteClipContentTask(clipboardManagerContentActivity);
                // The task is stored on the activity and given the activity's listener before it
                // is handed on together with a one-element array holding the current clip.
                clipboardManagerContentActivity.copyTask = deleteClipContentTask;
                deleteClipContentTask.listener = clipboardManagerContentActivity.taskListener;
                androidx.browser.customtabs.b_2.q(deleteClipContentTask, new ClipContent[]{clipboardManagerContentActivity.clipContent});
                break;
            case 17:
                FragmentActivity activity = ((TaskResultFragment) target).getActivity();
                // instanceof is false for a null activity as well, so a detached fragment or an
                // activity without ResultCallback makes this click a no-op.
                if (activity instanceof TaskResultFragment.ResultCallback) {
                    ((TaskResultFragment.ResultCallback) activity).onTransitionEnd();
                    break;
                }
                break;
            case 18:
                UsbFlashDiskAdActivity usbFlashDiskAdActivity = (UsbFlashDiskAdActivity) target;
                usbFlashDiskAdActivity.getClass();
                Intent intent = new Intent(usbFlashDiskAdActivity, UsbFlashDiskWebViewActivity.class);
                usbFlashDiskAdActivity.productLauncher.launch(intent);
                break;
            case 19:
                ((UsbFlashDiskWebViewActivity) target).finish();
                break;
            case 20:
                PhotoViewFragment photoViewFragment = (PhotoViewFragment) target;
                // Toggling first means isChecked() below reads the new state, which is stored for
                // the page now shown; the header text is then rebuilt from the provider's count
                // after the change.
                photoViewFragment.selectCheckBox.toggle();
                photoViewFragment.provider.setSelected(photoViewFragment.photoPager.getCurrentItem(), photoViewFragment.selectCheckBox.isChecked());
                photoViewFragment.selectCountText.setText(photoViewFragment.getString(phone.clean.master.battery.antivirus.ora.R.string.title_selected_count, photoViewFragment.provider.getSelectedCount()));
                break;
            case 21:
                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) target;
                deviceStatusActivity.finish();
                break;
            case 22:
                EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity) target;
                emptyFolderSettingsActivity.finish();
                break;
            case 23:
                ((SelmeMexAnimActivity) target).finish();
                break;
            case 24:
                SelmeMexMainActivity selmeMexMainActivity = (SelmeMexMainActivity) target;
                selmeMexMainActivity.getClass();
                selmeMexMainActivity.startActivity(new Intent(selmeMexMainActivity, GameBoxActivity.class));
                break;
            case 25:
                MireRiaDeveloperActivity mireRiaDeveloperActivity = (MireRiaDeveloperActivity) target;
                mireRiaDeveloperActivity.finish();
                break;
            case 26:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) target;
                scanJunkActivity.getClass();
                ScanJunkActivity.AskForUsageAccessDialogFragment.newInstance(false).showSafely(scanJunkActivity, "AskForUsageAccessDialogFragment");
                break;
            case 27:
                ScanJunkActivity.AskForUsageAccessDialogFragment askForUsageAccessDialogFragment = (ScanJunkActivity.AskForUsageAccessDialogFragment) target;
                ScanJunkActivity scanJunkActivity2 = (ScanJunkActivity) askForUsageAccessDialogFragment.getActivity();
                if (scanJunkActivity2 != null) {
                    // On API 31 and above only the usage access guide is shown and rescanOnStart
                    // is set; below that the user is sent to the system folder picker for the
                    // Android/data tree on primary storage.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 31) {
                        FeatureSwitches.showUsageAccessGuide(scanJunkActivity2);
                        scanJunkActivity2.rescanOnStart = true;
                    } else {
                        DocumentFile treeDocument = DocumentFile.fromTreeUri(scanJunkActivity2, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                        Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // read, write, persistable and prefix URI grants
                        intent2.addFlags(195);
                        // EXTRA_INITIAL_URI exists only from API 26, so older versions open the
                        // picker at its default location; the tree document is built on every path
                        // but read only here.
                        if (sdkInt >= 26) {
                            intent2.putExtra("android.provider.extra.INITIAL_URI", treeDocument.getUri());
                        }
                        // If no app handles OPEN_DOCUMENT_TREE the exception is logged and the
                        // guide is not started, since the guide follows the launch inside the same
                        // try.
                        try {
                            scanJunkActivity2.startActivityForResult(intent2, 102);
                            AdsManager.getInstance().getClass();
                            AdsManager.recordForegroundTime();
                            Intent guideIntent = new Intent(scanJunkActivity2, DataDocumentGuideDialogActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK
                            guideIntent.addFlags(268435456);
                            scanJunkActivity2.startActivity(guideIntent);
                        } catch (ActivityNotFoundException e) {
                            ScanJunkActivity.LOG.error(null, e);
                        }
                    }
                    // Reached after either version branch, so the dialog closes whether or not the
                    // picker could be opened; only a detached fragment leaves it open.
                    askForUsageAccessDialogFragment.dismissSafely(scanJunkActivity2);
                    break;
                }
                break;
            case 28:
                BaseMainActivity.AddWidgetDialogFragment addWidgetDialogFragment = (BaseMainActivity.AddWidgetDialogFragment) target;
                FragmentActivity activity2 = addWidgetDialogFragment.getActivity();
                if (activity2 != null) {
                    // The analytics event is sent before the guide starts and the dialog is
                    // dismissed afterwards; a detached fragment sends nothing and opens nothing.
                    AnalyticsTracker.getInstance().sendEvent("click_try_in_widget_dialog", null);
                    activity2.startActivity(new Intent(activity2, WidgetManualGuideActivity.class));
                    addWidgetDialogFragment.dismissSafely(activity2);
                    break;
                }
                break;
            default:
                BaseMainActivity.SamsungNeverSleepDialogFragment samsungNeverSleepDialogFragment = (BaseMainActivity.SamsungNeverSleepDialogFragment) target;
                FragmentActivity activity3 = samsungNeverSleepDialogFragment.getActivity();
                if (activity3 != null) {
                    // Dismissing needs an attached activity, but the canceled event below is sent
                    // either way.
                    samsungNeverSleepDialogFragment.dismissSafely(activity3);
                }
                AnalyticsTracker.getInstance().sendEvent("PER_SamsungNeverSleep", MapBuilder.of("result", "canceled", "from", "MainUI"));
                break;
        }
    }
}
