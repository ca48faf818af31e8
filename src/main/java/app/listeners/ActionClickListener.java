/*
 * Routes a view click to one of many behaviours, picked by the action index fixed at construction,
 * with the target object as the thing acted on. onClick switches on the index and casts the target
 * to the type that branch expects, so a listener built with a mismatched pair fails with a
 * ClassCastException only when clicked. Branches reset player track selections, flip toggles,
 * finish activities, dismiss dialogs, launch features and log analytics events. Any index outside
 * 0 to 28 reaches the default branch, which draws a game shortcut icon and asks the launcher to
 * add it. Nothing is kept between clicks besides the two final fields.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.inmobi.media.i2_2;
import phone.clean.master.battery.antivirus.ora.R;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.selmemex.adapter.GameAppAdapter;
import analytics.AnalyticsTracker;
import ui.appmanager.AppListFragment;
import util.MapBuilder;
import util.CollectionUtils;
import androidx.documentfile.provider.DocumentFile;
import app.foreground.SystemUtils;
import app.selmemex.GameAppManager;
import app.interstitial.PhotoViewFragment;
import legacyplayer.LegacyPlayerHandle;
import legacytracks.LegacyTrackParams;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import shortcut.ShortcutPinHelper;
import shortcut.ShortcutInfoBuilder;
import app.support.FeatureSwitches;

import io.bidmachine.media3.ui.PlayerControlView;

import java.util.List;
import java.util.Random;

import ora.lib.antivirus.ui.activity.AntivirusAgreementActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.FakeForceStopListenerImpl;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.common.ui.activity.UsbFlashDiskAdActivity;
import ora.lib.common.ui.activity.UsbFlashDiskDialogActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.LandingActivity;

/**
 * Click listener that runs one of several actions on its target, chosen by the action index.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 28 each have a case, and any other value, negative ones
     * included, falls to the shortcut-creation default.
     */
    public final int action;
    /**
     * Receiver of the chosen action; its runtime type must match what the selected branch casts it
     * to.
     */
    public final Object target;

    /**
     * Argument order is target first, then action.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Reaches the enclosing control view through the inner object's outer reference;
                // player h0 may be null, which turns the click into a no-op.
                androidx.media3.ui.c controlView = ((androidx.media3.ui.c.a_2) target).this$0$;
                Player player = controlView.h0;
                // Acts only when the player reports command 29 as available; otherwise no
                // parameters change and nothing is dismissed.
                if (player != null && player.isCommandAvailable(29)) {
                    // Switch track type 1 back to automatic selection
                    TrackSelectionParameters trackSelectionParameters = controlView.h0.getTrackSelectionParameters();
                    Player currentPlayer = controlView.h0;
                    // Clearing the type-1 overrides and re-enabling that type in one rebuilt
                    // parameter set restores the player's own choice for it.
                    currentPlayer.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false).build());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Stores the localized "auto" label in slot 1 of f.j, matching the type-1
                    // reset just applied, before k is dismissed.
                    controlView.f.j[1] = string;
                    controlView.k.dismiss();
                }
                return;
            }
            case 1:
                // Cases 1, 2, 4, 10 and 11 only hand the target and clicked view to a static
                // handler of the target's own class.
                ClickActionHost.handleClick((ClickActionHost) target, view);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                return;
            case 3: {
                com.google.android.exoplayer2.ui.d_2 controlView =
                        ((com.google.android.exoplayer2.ui.d_2.i_2) target).this$0$;
                // Same pattern as case 0 for the older player handle, but with only a null check
                // and no command-availability test.
                LegacyPlayerHandle player = controlView.h0;
                if (player != null) {
                    LegacyTrackParams trackSelectionParameters = player.getTrackSelectionParameters();
                    // Clears type-3 overrides and applies disableTextSelection in one rebuilt
                    // parameter set, then dismisses k.
                    controlView.h0.setTrackParams(trackSelectionParameters.toBuilder().clearOverridesOfType(3)
                            .disableTextSelection().build());
                    controlView.k.dismiss();
                }
                return;
            }
            case 4:
                i2_2.a((i2_2) target, view);
                return;
            case 5: {
                FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment dialog =
                        (FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment) target;
                dialog.dismiss();
                return;
            }
            case 6:
                ((Runnable) target).run();
                return;
            case 7: {
                TextToggleItemView textToggleItemView = (TextToggleItemView) target;
                // The saved toggle listener is reattached to the button before toggling, so the
                // toggleOn or toggleOff call below reaches it.
                ThinkToggleButton.OnToggleListener onToggleListener = textToggleItemView.toggleButtonListener;
                ThinkToggleButton toggleButton = textToggleItemView.toggleButton;
                toggleButton.setThinkToggleButtonListener(onToggleListener);
                TextToggleItemView.ItemToggleListener itemListener = textToggleItemView.itemListener;
                // Without an item listener the button always flips; with one, it flips only when
                // shouldToggle approves for this view id and the current checked state.
                if (itemListener == null) {
                    if (toggleButton.checked) {
                        toggleButton.toggleOff(true);
                    } else {
                        toggleButton.toggleOn(true);
                    }
                } else {
                    textToggleItemView.getPosition();
                    // Passes the state before the flip, so a listener seeing true is being asked
                    // about turning the item off.
                    if (itemListener.shouldToggle(textToggleItemView.getId(), toggleButton.checked)) {
                        if (toggleButton.checked) {
                            toggleButton.toggleOff(true);
                        } else {
                            toggleButton.toggleOn(true);
                        }
                    }
                }
                return;
            }
            case 8: {
                TitleBar titleBar = (TitleBar) target;
                TitleBar.TitleMode lastMode = titleBar.lastTitleMode;
                // Restores the remembered mode; with none recorded it falls back to the View mode.
                if (lastMode != null) {
                    titleBar.switchTitleMode(lastMode);
                } else {
                    titleBar.switchTitleMode(TitleBar.TitleMode.View);
                }
                return;
            }
            case 9:
                ((DemoLicenseUpgradeActivity) target).finish();
                return;
            case 10:
                PlayerControlView.a((PlayerControlView) target, view);
                return;
            case 11:
                io.bidmachine.rendering.internal.view.privacy.b_2.c(
                        (io.bidmachine.rendering.internal.view.privacy.b_2) target, view);
                return;
            case 12:
                ((AntivirusAgreementActivity) target).finish();
                return;
            case 13:
                ((PrepareScanVirusActivity) target).finish();
                return;
            case 14: {
                // Ask the system to uninstall the detected app
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                // A package: URI with the delete action asks the system to uninstall that package;
                // the screen finishes right away, whatever the user then chooses.
                Uri uri = Uri.parse("package:" + activity.scanResult.packageName);
                activity.startActivity(new Intent("android.intent.action.DELETE", uri));
                activity.finish();
                return;
            }
            case 15:
                ((VirusPatternUpdateActivity) target).finish();
                return;
            case 16:
                ((AppDiaryActivity) target).finish();
                return;
            case 17: {
                AppLockMainActivity.FloatWindowPermissionDialog dialog =
                        (AppLockMainActivity.FloatWindowPermissionDialog) target;
                // Dismissed through the dialog's own dismissSafely with its host activity, as
                // cases 22, 23, 28 and the default also do.
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 18:
                ((BreakInAlertListActivity) target).setEditMode(false);
                return;
            case 19: {
                FakeForceStopDialogView.ForceStopDialogState forceStopDialogState =
                        ((FakeForceStopDialogView) target).listener;
                // With no state listener the click does nothing; otherwise the cast assumes that
                // one implementation and throws for any other.
                if (forceStopDialogState == null) {
                    return;
                }
                FakeForceStopListenerImpl fakeForceStopListenerImpl = (FakeForceStopListenerImpl) forceStopDialogState;
                // The controller is closed first, then the user is sent to the home screen using
                // the listener's stored context.
                fakeForceStopListenerImpl.callback.controller.close();
                SystemUtils.goToHomeScreen(fakeForceStopListenerImpl.context);
                return;
            }
            case 20: {
                LockingView lockingView = (LockingView) target;
                boolean checked = lockingView.hidePatternItem.checkBox.isChecked();
                // Inverts the checkbox, then re-reads it so menu item 4 is reported with its new
                // value, not the old one.
                lockingView.hidePatternItem.setMenuChecked(!checked);
                lockingView.lockingCallback.onMenuItemChecked(4, lockingView.hidePatternItem.checkBox.isChecked());
                // The title bar's popup may be absent; it is dismissed only when present.
                PopupWindow popupWindow = lockingView.titleBar.menuListener;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
            }
            case 21: {
                AppListFragment appListFragment = (AppListFragment) target;
                FragmentActivity component = appListFragment.getActivity();
                // The guide opens only when the fragment is attached to an AppManagerActivity; a
                // detached fragment yields null and also returns here.
                if (!(component instanceof AppManagerActivity)) {
                    return;
                }
                AppManagerActivity component2 = (AppManagerActivity) component;
                FeatureSwitches.openGuide(component2);
                return;
            }
            case 22: {
                SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialog dialog =
                        (SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialog) target;
                // The cancel event is sent even if the dialog has no activity, in which case
                // nothing is dismissed or finished.
                AnalyticsTracker.getInstance().sendEvent("PER_IgnoreBattery",
                        MapBuilder.mapOf("result", "canceled", "from", "TaskResult"));
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    dialog.dismissSafely(activity);
                    // Finishing the host after dismissing closes the whole suggestion screen, not
                    // just the dialog.
                    activity.finish();
                }
                return;
            }
            case 23: {
                UsbFlashDiskDialogActivity.UsbFlashDiskSuggestDialog dialog =
                        (UsbFlashDiskDialogActivity.UsbFlashDiskSuggestDialog) target;
                AnalyticsTracker.getInstance().sendEvent("CLK_USB_FlashDiskDialogLearnMore", null);
                FragmentActivity activity = dialog.getActivity();
                // The learn-more page is launched only from the expected host, through its result
                // launcher so the outcome returns there; any other host leaves the dialog open.
                if (activity instanceof UsbFlashDiskDialogActivity) {
                    UsbFlashDiskDialogActivity dialogActivity = (UsbFlashDiskDialogActivity) activity;
                    Intent intent = new Intent(dialogActivity, UsbFlashDiskAdActivity.class);
                    dialogActivity.resultLauncher.launch(intent);
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 24: {
                // Remove this fragment from its parent
                PhotoViewFragment fragment = (PhotoViewFragment) target;
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.remove(fragment);
                // commit schedules the removal asynchronously; the fragment stays attached until
                // the manager runs pending transactions.
                transaction.commit();
                return;
            }
            case 25: {
                DeviceStatusActivity activity = (DeviceStatusActivity) target;
                // The scan screen is started before the click event is logged.
                activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                AnalyticsTracker.getInstance().sendEvent("click_clean_in_device_status", null);
                return;
            }
            case 26:
                ((DuplicateFilesMainActivity) target).finish();
                return;
            case 27: {
                EmptyFolderMainActivity activity = (EmptyFolderMainActivity) target;
                // Visibility 0 is View.VISIBLE; the adapter is refreshed so the newly shown paths
                // list redraws.
                activity.pathsView.setVisibility(0);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 28: {
                EmptyFolderSettingsActivity.GrantPermissionDialogFragment dialog =
                        (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) target;
                EmptyFolderSettingsActivity activity = (EmptyFolderSettingsActivity) dialog.getActivity();
                if (activity != null) {
                    // Builds a document node for the primary volume's Android/data tree, used only
                    // to supply the picker's starting location.
                    DocumentFile documentNode = DocumentFile.fromTreeUri(activity,
                            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                    // Let the user grant access to Android/data, with a guide shown on top
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(195);
                    // The initial-location extra is read by the picker only from API 26 on, so
                    // older systems simply open at their default location.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.INITIAL_URI", documentNode.getUri());
                    }
                    try {
                        // The result returns to the activity's onActivityResult with request code
                        // 43; the guide is started after the picker so it appears above it.
                        activity.startActivityForResult(intent, 43);
                        Intent guideIntent = new Intent(activity, DataDocumentGuideDialogActivity.class);
                        // Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, set on the guide launch.
                        guideIntent.addFlags(268435456);
                        activity.startActivity(guideIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    dialog.dismissSafely(activity);
                }
                return;
            }
            default: {
                SelmeMexMainActivity.CreateShortcutDialogFragment dialog =
                        (SelmeMexMainActivity.CreateShortcutDialogFragment) target;
                SelmeMexMainActivity activity = (SelmeMexMainActivity) dialog.getActivity();
                // The flag is cleared before any drawing, so it stays false even when no shortcut
                // ends up being created.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("game_assistant", 0);
                SharedPreferences.Editor editor;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("should_create_game_shortcut", false);
                    editor.apply();
                }
                SelmeMexMainActivity.logger.debug("==> onConfirmCreateGameShortcut");
                GameAppManager gameAppManager = GameAppManager.getInstance(activity);
                GameAppAdapter gameAppAdapter = activity.gameAppAdapter;
                List<GameApp> gameApps = gameAppAdapter.apps;
                // At most four game icons go onto the shortcut
                List<GameApp> list;
                // Caps the icons at four: 6 apps give subList(0, 4), 3 give all three, and a null
                // list leads to no shortcut.
                if (gameApps == null) {
                    list = null;
                } else if (gameApps.size() >= 4) {
                    list = gameAppAdapter.apps.subList(0, 4);
                } else {
                    list = gameAppAdapter.apps;
                }
                Resources resources = gameAppManager.context.getResources();
                // The decoded background is copied as a mutable ARGB_8888 bitmap because Canvas
                // can only draw into a mutable one.
                Bitmap bitmap = BitmapFactory.decodeResource(resources,
                        phone.clean.master.battery.antivirus.ora.R.drawable.bg_game_assistant_shortcut)
                        .copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG; filtering and dithering smooth the scaled
                    // icons.
                    Paint paint = new Paint(1);
                    paint.setFilterBitmap(true);
                    paint.setDither(true);
                    Canvas canvas = new Canvas(bitmap);
                    // An empty or null app list discards the background, so no shortcut is
                    // requested and only the dialog is dismissed.
                    if (!CollectionUtils.isEmpty(list)) {
                        if (list.size() >= 1) {
                            Bitmap icon = SystemUtils.drawableToBitmap(gameAppManager.getAppIcon(list.get(0).packageName));
                            if (icon != null) {
                                // Tiles span fractions 0.0625 to 0.4375 and 0.5625 to 0.9375 of
                                // the background; for a 192x192 background the first icon fills
                                // 12..84 on both axes.
                                canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                                        new Rect((int) (width * 0.0625), (int) (height * 0.0625),
                                                (int) (width * 0.4375), (int) (height * 0.4375)), paint);
                            }
                        }
                        if (list.size() >= 2) {
                            Bitmap icon = SystemUtils.drawableToBitmap(gameAppManager.getAppIcon(list.get(1).packageName));
                            if (icon != null) {
                                // The right edge and top use 0.5625, 0.9375 and 0.0625 of width
                                // and height, while the bottom uses 0.4375 of width.
                                canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                                        new Rect((int) (width * 0.5625), (int) (height * 0.0625),
                                                (int) (width * 0.9375), (int) (width * 0.4375)), paint);
                            }
                        }
                        if (list.size() >= 3) {
                            Bitmap icon = SystemUtils.drawableToBitmap(gameAppManager.getAppIcon(list.get(2).packageName));
                            if (icon != null) {
                                Rect rect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                                Rect rect1 = new Rect((int) (width * 0.0625), (int) (height * 0.5625),
                                        (int) (width * 0.4375), (int) (height * 0.9375));
                                canvas.drawBitmap(icon, rect, rect1, paint);
                            }
                        }
                        if (list.size() >= 4) {
                            Bitmap icon = SystemUtils.drawableToBitmap(gameAppManager.getAppIcon(list.get(3).packageName));
                            if (icon != null) {
                                // Both axes of the fourth tile come from width, so on a 192-wide
                                // background it spans 108..180 horizontally and vertically.
                                int start = (int) (width * 0.5625);
                                int end = (int) (width * 0.9375);
                                canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                                        new Rect(start, start, end, end), paint);
                            }
                        }
                        Bitmap logo = BitmapFactory.decodeResource(resources,
                                phone.clean.master.battery.antivirus.ora.R.drawable.fg_shortcut_logo_game_assistant);
                        // The logo covers the bottom-right quarter, from 0.75 of each dimension to
                        // the edge: 144..192 on a 192x192 background.
                        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                                new Rect((int) (width * 0.75), (int) (height * 0.75), width, height), paint);
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    String string = activity.getString(phone.clean.master.battery.antivirus.ora.R.string.title_shortcut_games);
                    // From API 26 a pinned shortcut is requested; older versions fall back to the
                    // launcher install broadcast in the else branch.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // If pinning is unsupported, nothing is created, yet the dialog is still
                        // dismissed below.
                        if (ShortcutPinHelper.isPinSupported(activity)) {
                            // The shortcut intent opens LandingActivity with extras naming this
                            // shortcut as the source and game_assistant as the feature to open.
                            Intent intent = new Intent(activity, LandingActivity.class);
                            intent.setAction("jump_feature");
                            intent.putExtra("from_ui", "Shortcut");
                            intent.putExtra("to_feature", "game_assistant");
                            ShortcutInfoBuilder shortcutSpec = new ShortcutInfoBuilder();
                            shortcutSpec.context = activity;
                            shortcutSpec.id = "shortcut://game_assistant";
                            shortcutSpec.icon = IconCompat.createWithBitmap(bitmap);
                            shortcutSpec.label = string;
                            shortcutSpec.intents = new Intent[]{intent};
                            // These checks throw out of onClick before the pin request, so the
                            // dialog would then stay open.
                            if (TextUtils.isEmpty(string)) {
                                throw new IllegalArgumentException("Shortcut must have a non-empty label");
                            }
                            Intent[] intents = shortcutSpec.intents;
                            if (intents == null || intents.length == 0) {
                                throw new IllegalArgumentException("Shortcut must have an intent");
                            }
                            // A random request code makes this PendingIntent unlikely to match an
                            // existing one, so its result intent is not merged with an earlier
                            // request.
                            ShortcutPinHelper.requestPin(activity, shortcutSpec,
                                    PendingIntent.getBroadcast(activity, new Random().nextInt(),
                                            ShortcutPinHelper.createResultIntent(activity, shortcutSpec), 201326592)
                                            .getIntentSender());
                        }
                    } else {
                        // Launcher broadcast used before pinned shortcuts existed
                        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        // The duplicate extra is set to true on the install broadcast.
                        intent.putExtra("duplicate", true);
                        intent.putExtra("android.intent.extra.shortcut.NAME", string);
                        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                        Intent landingIntent = new Intent(activity, LandingActivity.class);
                        landingIntent.setAction("jump_feature");
                        landingIntent.putExtra("from_ui", "Shortcut");
                        landingIntent.putExtra("to_feature", "game_assistant");
                        intent.putExtra("android.intent.extra.shortcut.INTENT", landingIntent);
                        activity.sendBroadcast(intent);
                    }
                }
                // Runs after every outcome of the default branch except the thrown exceptions
                // above.
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
        }
    }
}
