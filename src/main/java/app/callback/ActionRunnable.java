/*
 * Pairs a target object with an integer type so that one of many unrelated one-shot actions can be
 * handed around as a Runnable and run later. run casts the stored target to the class that the
 * chosen case expects. It then either calls a static helper on that class or does the work inline:
 * sending a first-open event, reading back a stored license, failing billing callbacks, pushing
 * scan results to the antivirus screen, or animating the task-result transition. The type given at
 * construction must match the target's runtime class, or the cast throws ClassCastException. Any
 * type outside 0 to 28 reaches the default branch, which treats the target as a FragmentActivity.
 */
package app.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.inmobi.media.tc_2;
import com.inmobi.media.w1;
import com.inmobi.media.w5_2;
import com.ironsource.lifecycle.b_2;
import com.ironsource.tw_2;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;
import io.bidmachine.media3.ui.LegacyPlayerControlView;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.antivirus.ui.AntivirusMainView;
import antivirusui.ExitAction;
import applock.ui.listeners.AppLockVerifyActivity;
import billing.BillingManager;
import model.BillingError;
import model.LicenseInfo;
import logging.Logger;
import app.analytics.PreferenceStore;
import crypto.CryptoUtils;
import app.applock.FingerprintHelper;
import app.feature.JumpIntentHandler;
import landing.LandingHelper;
import app.billing.LicenseManager;
import app.billing.LicenseDataParser;
import app.virusscan.VirusScanner;
import gt.ScanTask;
import app.taskresult.AnimationStateListener;
import taskresult.TaskResultFragment;
import update.Callback;
import update.SafeRunnable;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import ora.lib.main.ui.activity.SamsungNeverSleepGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions on a single target, selected by type.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch of run; it is fixed at construction, so the same instance repeats the
     * same action every time it runs.
     */
    public final int type;
    /**
     * Object the chosen action works on; its runtime class must match the class that the case for
     * type casts it to.
     */
    public final Object target;

    /**
     * Arguments come target first and type second, the reverse of BiActionRunnable, which takes
     * type first.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.type;
        // Stays null unless case 22 obtains a preferences editor, so the later null check skips
        // the write when no preferences were returned.
        SharedPreferences.Editor editor = null;
        // Stays null when nothing is stored, when decryption returns null or when JSON parsing
        // fails; case 6 then does nothing after the read.
        LicenseInfo licenseInfo = null;
        Object target = this.target;
        switch (n) {
            case 0:
                // Cases 0 to 3 pass the cast target unchanged to static helpers of the imported
                // classes.
                tc_2.c((tc_2) target);
                return;
            case 1:
                w1.e((w1) target);
                return;
            case 2:
                w5_2.e((w5_2) target);
                return;
            case 3:
                b_2.c((b_2) target);
                return;
            case 4:
                ((SafeRunnable) (Callback) target).runIfAttached();
                return;
            case 5: {
                AnalyticsTracker tracker = (AnalyticsTracker) target;
                AnalyticsTracker.Delegate delegate = tracker.delegate;
                // Sends th_first_open at most once until app data is cleared: the flag in the
                // th_easytracker preferences is checked first and is set only after the event has
                // been sent, so any later run sees true and does nothing.
                if (!delegate.this$0.context.getSharedPreferences("th_easytracker", 0)
                        .getBoolean("has_send_first_open_event", false)) {
                    tracker.sendEvent("th_first_open", null);
                    SharedPreferences.Editor firstOpenEditor = delegate.this$0.context.getSharedPreferences("th_easytracker", 0).edit();
                    firstOpenEditor.putBoolean("has_send_first_open_event", true);
                    // apply writes to disk asynchronously, but the in-memory value changes at
                    // once, so a second run right away already reads true.
                    firstOpenEditor.apply();
                }
                return;
            }
            case 6: {
                LicenseManager licenseManager = (LicenseManager) target;
                // Reads the license saved under the LicenseInfo key, decrypts it with the device
                // key and parses the result as purchase JSON.
                LicenseDataParser dataParser = new LicenseDataParser(licenseManager.application);
                PreferenceStore preferences = dataParser.preferences;
                Context appContext = dataParser.appContext;
                String storedLicense = preferences.getString(appContext, "LicenseInfo", null);
                if (storedLicense != null) {
                    // A null result from decrypt is handled like a missing value, and nothing is
                    // parsed.
                    String decrypted = CryptoUtils.decrypt(dataParser.deviceKey, storedLicense);
                    if (decrypted != null) {
                        try {
                            licenseInfo = dataParser.parsePurchaseData(new JSONObject(decrypted));
                        } catch (JSONException e) {
                            // Malformed JSON is logged and licenseInfo stays null, so the stored
                            // data is not cleared and is read again on the next run.
                            LicenseDataParser.LOG.error(null, e);
                        }
                    }
                }
                if (licenseInfo != null) {
                    // An active stored license is copied to the default slot only when that slot
                    // is empty or inactive, so it never replaces a license that is already active.
                    if (licenseInfo.isActive()) {
                        LicenseInfo currentLicense = licenseManager.getLicenseInfo("default");
                        if (currentLicense == null || !currentLicense.isActive()) {
                            LicenseManager.saveLicenseInfo("default", licenseInfo);
                        }
                    }
                    // After a successful parse the store is cleared whether or not the license was
                    // active, so later runs find nothing; commit writes synchronously before run
                    // returns.
                    SharedPreferences.Editor licenseEditor = dataParser.preferences.edit(appContext);
                    if (licenseEditor != null) {
                        licenseEditor.clear();
                        licenseEditor.commit();
                    }
                }
                return;
            }
            case 7: {
                BillingManager.PurchaseResultCallback callback = (BillingManager.PurchaseResultCallback) target;
                BillingManager instance = BillingManager.instance;
                // Reports failure code 6 to the purchase callback; nothing in this case contacts
                // the billing service.
                callback.onPurchaseFailed(6);
                return;
            }
            case 8: {
                BillingManager.ConsumeCallback callback = (BillingManager.ConsumeCallback) target;
                BillingManager instance = BillingManager.instance;
                // Fails the consume callback with BillingError.MISC and does nothing else.
                callback.onInventoryFailed(BillingError.MISC);
                return;
            }
            case 9:
                // Cases 9 to 16 and 19 to 21 again pass the cast target to static helpers of the
                // imported classes.
                ShowOperationState.c((ShowOperationState) target);
                return;
            case 10:
                BaseFullscreenAd$play$2.b((BaseFullscreenAd) target);
                return;
            case 11:
                NativeAd$adPlayCallback$1.e((NativeAd) target);
                return;
            case 12:
                BannerAdImpl$adPlayCallback$1.d((BannerAdImpl) target);
                return;
            case 13:
                VungleInitializer.a((VungleInitializer) target);
                return;
            case 14:
                MRAIDPresenter.e((MRAIDPresenter) target);
                return;
            case 15:
                DownloadHelper.d((DownloadHelper) target);
                return;
            case 16:
                CompositingVideoSinkProvider.b((CompositingVideoSinkProvider) target);
                return;
            case 17:
                ((LegacyPlayerControlView) target).hide();
                return;
            case 18:
                ((PlayerView) target).invalidate();
                return;
            case 19:
                FullScreenAd.p((FullScreenAd) target);
                return;
            case 20:
                AdView.s((AdView) target);
                return;
            case 21:
                io.bidmachine.rendering.internal.view.f_2.f((io.bidmachine.rendering.internal.view.f_2) target);
                return;
            case 22: {
                ScanTask scanner = (ScanTask) target;
                // All UI updates are skipped when the scan task has no listener; a listener that
                // is not an AntivirusMainPresenter.ScanListener makes the cast throw
                // ClassCastException.
                ScanTask.Listener listener = scanner.listener;
                if (listener != null) {
                    ArrayList<?> threats = scanner.threats;
                    // The count is the current size of the task's threat list, so three detected
                    // threats give 3 for both the progress update and the icon update.
                    int threatCount = threats.size();
                    AntivirusMainPresenter.ScanListener scanListener = (AntivirusMainPresenter.ScanListener) listener;
                    AntivirusMainView progressView = scanListener.presenter.view;
                    if (progressView != null) {
                        progressView.updateVirusProgress(threatCount);
                        // The progress value is random from 1 to 99, because the upper bound of
                        // nextInt(1, 100) is exclusive.
                        progressView.setProgressValue(scanListener.random.nextInt(1, 100));
                    }
                    ScanTask.Listener currentListener = scanner.listener;
                    int currentThreatCount = threats.size();
                    AntivirusMainPresenter presenter = ((AntivirusMainPresenter.ScanListener) currentListener).presenter;
                    AntivirusMainView threatView = presenter.view;
                    if (threatView != null) {
                        // Each block reads presenter.view again and checks it for null, so a
                        // missing view skips only the blocks that need it.
                        presenter.onIssueCountChanged(currentThreatCount);
                        threatView.updateThreatIcons(currentThreatCount);
                    }
                    AntivirusMainView stepView = ((AntivirusMainPresenter.ScanListener) scanner.listener).presenter.view;
                    if (stepView != null) {
                        stepView.showVirusScanStep();
                        SharedPreferences sharedPreferences = stepView.getContext().getSharedPreferences("main", 0);
                        if (sharedPreferences != null) {
                            editor = sharedPreferences.edit();
                        }
                        if (editor != null) {
                            // Records that the screen was entered with threats found; no count
                            // check comes before it, so the flag is written even when the list is
                            // empty.
                            editor.putBoolean("has_entered_and_found_threats", true);
                            editor.apply();
                        }
                    }
                }
                return;
            }
            case 23: {
                AntivirusAppsActivity activity = (AntivirusAppsActivity) target;
                Logger log = AntivirusAppsActivity.LOG;
                // The result is not shown when the activity is already finishing, so no UI work
                // runs on a closing screen.
                if (!activity.isFinishing()) {
                    activity.getIntent();
                    Logger jumpLog = JumpIntentHandler.LOG;
                    activity.showResultAfterAnimation();
                }
                return;
            }
            case 24: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                Logger log = AntivirusMainActivity.LOG;
                // The exit action is posted to the activity's main handler instead of running now,
                // and exit is then marked as confirmed.
                activity.mainHandler.post(new ExitAction(activity));
                activity.isExitConfirmed = true;
                return;
            }
            case 25: {
                AppLockVerifyActivity activity = (AppLockVerifyActivity) target;
                Logger log = AppLockVerifyActivity.LOG;
                AppLockVerifyActivity.LOG.debug("Fingerprint startIdentify");
                // Starts fingerprint authentication through the shared helper instance, with
                // FingerprintVerifyCallback receiving the results for this activity.
                FingerprintHelper.getInstance(activity).startAuthentication(new applock.ui.listeners.FingerprintVerifyCallback(activity));
                return;
            }
            case 26: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                Logger log = TaskResultFragment.LOG;
                Context context = fragment.getContext();
                // getContext is null while the fragment is not attached, and the whole transition
                // animation is then skipped.
                if (context != null) {
                    int[] location = new int[2];
                    // The target position comes from the final icon's window coordinates, and the
                    // Y targets subtract the status bar height: a window Y of 300 with a 24 px
                    // status bar moves the icon to Y 276.
                    fragment.iconView.getLocationInWindow(location);
                    View icon = fragment.transitionIcon;
                    ObjectAnimator iconXAnimator = ObjectAnimator.ofFloat(icon, View.X, new float[]{icon.getX(), location[0]});
                    View iconForY = fragment.transitionIcon;
                    Property<View, Float> yProperty = View.Y;
                    ObjectAnimator iconYAnimator = ObjectAnimator.ofFloat(iconForY, yProperty,
                            new float[]{iconForY.getY(), location[1] - SystemUtils.getStatusBarHeight(context)});
                    // Scales the transition icon to the final icon's width, so 48 over 96 gives
                    // 0.5; when both widths are 0 the division yields NaN, which falls back to 1
                    // so the icon keeps its size.
                    float iconScale = (float) fragment.iconView.getWidth() / fragment.transitionIcon.getWidth();
                    if (Float.isNaN(iconScale)) {
                        iconScale = 1.0F;
                    }
                    ImageView iconForScaleX = fragment.transitionIcon;
                    Property<View, Float> scaleXProperty = View.SCALE_X;
                    ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(iconForScaleX, scaleXProperty, new float[]{iconScale});
                    ImageView iconForScaleY = fragment.transitionIcon;
                    Property<View, Float> scaleYProperty = View.SCALE_Y;
                    ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(iconForScaleY, scaleYProperty, new float[]{iconScale});
                    // With the pivot at the top-left corner, scaling keeps that corner on the
                    // animated X and Y instead of shrinking around the centre.
                    fragment.transitionIcon.setPivotX(0.0F);
                    fragment.transitionIcon.setPivotY(0.0F);
                    // Animates the background height through the custom property, from its current
                    // height down to 115.
                    ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(fragment.transitionBackground,
                            new TaskResultFragment.HeightProperty(Integer.class, "height"),
                            new int[]{fragment.transitionBackground.getHeight(), 115});
                    View message = fragment.transitionMessage;
                    float[] messageY = new float[2];
                    messageY[0] = message.getY();
                    int iconTop = location[1] - SystemUtils.getStatusBarHeight(context);
                    // The message ends 44 dp below the icon's final top, with the dp value
                    // converted to pixels for this context.
                    messageY[1] = DimensionUtils.dpToPxWithContext(context, 44.0F) + iconTop;
                    ObjectAnimator messageYAnimator = ObjectAnimator.ofFloat(message, yProperty, messageY);
                    // Uses the same width ratio and NaN fallback as the icon, here matching the
                    // final message view's width.
                    float messageScale = (float) fragment.messageView.getWidth() / fragment.transitionMessage.getWidth();
                    if (Float.isNaN(messageScale)) {
                        messageScale = 1.0F;
                    }
                    ObjectAnimator messageScaleXAnimator = ObjectAnimator.ofFloat(fragment.transitionMessage, scaleXProperty, new float[]{messageScale});
                    ObjectAnimator messageScaleYAnimator = ObjectAnimator.ofFloat(fragment.transitionMessage, scaleYProperty, new float[]{messageScale});
                    View messageForPivot = fragment.transitionMessage;
                    // The message scales around its horizontal centre and top edge, so it stays
                    // centred while it moves to its new Y.
                    messageForPivot.setPivotX(messageForPivot.getWidth() / 2.0F);
                    fragment.transitionMessage.setPivotY(0.0F);
                    AnimatorSet set = new AnimatorSet();
                    // All eight animators run together for 500 ms, and AnimationStateListener gets
                    // the animation's start and end events for the fragment.
                    set.playTogether(iconXAnimator, iconYAnimator, iconScaleXAnimator, iconScaleYAnimator, backgroundAnimator,
                            messageYAnimator, messageScaleXAnimator, messageScaleYAnimator);
                    set.setDuration(500L);
                    set.addListener(new AnimationStateListener(fragment));
                    set.start();
                }
                return;
            }
            case 27: {
                ScanJunkActivity activity = (ScanJunkActivity) target;
                Logger log = ScanJunkActivity.LOG;
                activity.setPageState(3);
                return;
            }
            case 28: {
                BackToFrontLandingActivity activity = (BackToFrontLandingActivity) target;
                Logger log = BackToFrontLandingActivity.LOG;
                activity.finishAfterAd();
                return;
            }
            default: {
                // Every type without its own case lands here: the target must be a
                // FragmentActivity, and it is the context that launches
                // SamsungNeverSleepGuideActivity.
                Context context = (FragmentActivity) target;
                int value = LandingHelper.State.value;
                context.startActivity(new Intent(context, SamsungNeverSleepGuideActivity.class));
                return;
            }
        }
    }
}
