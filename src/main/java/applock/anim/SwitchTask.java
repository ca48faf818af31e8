/*
 * A single Runnable that performs one of many unrelated UI or file jobs, picked by taskId. Each
 * job casts target to the type it needs, so a taskId that does not match target's real class
 * throws ClassCastException when run. Ids 0 to 11 have their own case, and every other id falls to
 * the default, which treats target as the Wi-Fi security screen. Ids 2, 8, 9 and 11 perform
 * several steps; the others make one call. No case keeps state between runs.
 */
package applock.anim;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.function.Consumer;

import speedtest.NetworkSpeedTester;

import app.alvavel.task.ScanTaskCallback;
import app.mireria.MireRiaPresenterView;
import browser.WebUrlDeleteController;
import alvavel.AlvaVelMainView;
import analytics.AnalyticsTracker;
import widget.WidgetPinHelper;
import wifisecurity.WifiScanAction;

import ora.lib.applock.ui.view.LockingView;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.BatteryCurrentWidgetProvider;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class SwitchTask implements Runnable {

    /**
     * Cast anew on each run according to taskId.
     */
    public final Object target;
    public final int taskId;

    public SwitchTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;

    }

    @Override
    public final void run() {
        File cacheFile;
        // cacheFile is used only by case 9.
        switch (taskId) {
            // Clears the locking view's password field.
            case 0: ((LockingView) target).passwordEntry.setText("");break;
            case 1:
                ((ElviFenMainActivity) target).setScanState(3);
                break;
            case 2: {
                var presenter = ((PrepareScanJunkPresenter) target);
                // The flag is set before posting, so the posted job runs after the scan task is
                // already marked cancelled.
                presenter.scanTask.cancelled = true;
                presenter.handler.post(new io.bidmachine.media3.exoplayer.source.preload.d_2(presenter, 13));
                break;
            }

            case 3: {
                var activity = (LandingActivity) target;
                // A screen that is already finishing is left alone, so a second run does not open
                // the next screen again.
                if (!activity.isFinishing()) {
                    activity.gotoNextScreen();
                    activity.finish();
                }
                break;
            }
            // The speed tester's trace lookup gave no result: its callback is told (target is the tester).
            case 4: ((NetworkSpeedTester) target).reportLookupFailed();break;
            case 5: ((MireRiaPresenterView) target).showCleanDialog();break;
            case 6: ((WebUrlDeleteController) target).applyPendingRemoves();break;
            case 7: {
                // A raw Consumer: a null target is skipped, and otherwise it receives null as its
                // value.
                var valueCallback = (Consumer) target;
                if (valueCallback != null) {
                    valueCallback.accept(null);
                }
                break;
            }

            case 8: {
                // Walks from the scan task callback to its outer object's callback, then to the
                // presenter's view. A null callback or a null view ends the job silently.
                var callback = ((ScanTaskCallback) target).outer.callback;
                if (callback != null) {
                    // The callback must be an AlvaVelMainPresenter.ScanCallback.
                    AlvaVelMainPresenter.ScanCallback presenterCallback = (AlvaVelMainPresenter.ScanCallback) callback;
                    AlvaVelMainView view = (AlvaVelMainView) presenterCallback.outer.view;
                    if (view != null) {
                        view.onScanComplete();
                    }
                }
                break;
            }
            case 9: {
                // Creates sample files in each WhatsApp folder for testing the cleaner.
                for (String dirName : WhatsAppCleanerDeveloperActivity.imageDirs) {
                    // Each folder name is resolved under the external storage root. Each folder
                    // gets five files whose extension matches its media type, for example test.jpg
                    // to test4.jpg for image folders.
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.jpg"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test1.jpg"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test2.jpg"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test3.jpg"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test4.jpg"));
                }
                for (String dirName : WhatsAppCleanerDeveloperActivity.videoDirs) {
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.mp4"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test1.mp4"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test2.mp4"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test3.mp4"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test4.mp4"));
                }
                for (String dirName : WhatsAppCleanerDeveloperActivity.voiceNoteDirs) {
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.opus"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test1.opus"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test2.opus"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test3.opus"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test4.opus"));
                }
                for (String dirName : WhatsAppCleanerDeveloperActivity.audioDirs) {
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.mp3"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test1.mp3"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test2.mp3"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test3.mp3"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test4.mp3"));
                }
                for (String dirName : WhatsAppCleanerDeveloperActivity.documentDirs) {
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.doc"));
                    // Document folders get mixed extensions: doc, pdf, xml, doc, txt.
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test1.pdf"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test2.xml"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test3.doc"));
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test4.txt"));
                }
                for (String dirName : WhatsAppCleanerDeveloperActivity.trashDirs) {
                    cacheFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    // Trash folders get a single file.
                    WhatsAppCleanerDeveloperActivity.preallocateFile(new File(cacheFile, "test.txt"));
                }
                break;
            }
            case 10: ((WhatsAppCleanerMainActivity) target).setState(3);break;
            case 11: {
                var activity = (WidgetFunctionActivity) target;
                // The analytics event is sent right after the pin request, without waiting for its
                // result.
                WidgetPinHelper.requestPinWidget(activity, BatteryCurrentWidgetProvider.class, "battery_current_widget");
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap<String, String> map = new HashMap<>();
                map.put("widget_type", "BatteryCurrent");
                // The CLK_AddWidget event carries widget_type BatteryCurrent.
                tracker.sendEvent("CLK_AddWidget", map);
                break;
            }

            default: {
                var wifiSecurityMainActivity = (WifiSecurityMainActivity) target;
                // The scan action is handed to runWhenResumed rather than run here.
                wifiSecurityMainActivity.runWhenResumed(new WifiScanAction(wifiSecurityMainActivity));
                break;
            }
        }
    }
}
