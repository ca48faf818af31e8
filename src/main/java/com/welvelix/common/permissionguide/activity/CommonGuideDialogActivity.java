/*
 * Shows a guide panel in its own activity that tells the user how to change a system setting. The
 * two static entry points build an intent carrying either a numeric guide type under "SayWhat" or
 * free text under "Message", plus "LayoutResId". Each hands that intent to a runnable posted on
 * the main thread 500 ms later. onCreate reads those extras, picks a formatted message and an
 * optional content view, and passes both to CommonGuideBottomDialogView.showContent. A registered
 * callback consumes back presses, and finish turns off the exit transition.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import appinfo.AppInfoProvider;

import app.callback.ActivityLaunchTaskB;
import app.callback.BiActionRunnable;
import app.callback.PrimaryButtonListener;

import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;

import phone.clean.master.battery.antivirus.ora.R;

public class CommonGuideDialogActivity extends AppCompatActivity {
    /**
     * Matched by the first case of the switch in onCreate, where it selects the
     * notification-binding message.
     */
    public static final int notificationGuideType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an enter animation is given; 0 as the second resource means the screen being
        // covered gets no animation.
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);
        setContentView(R.layout.activity_common_guide_dialog);

        CommonGuideBottomDialogView guideDialogView = (CommonGuideBottomDialogView) findViewById(R.id.v_common_guide_bottom_dialog);
        // The button listener is attached before either branch below runs, so it is in place
        // whichever way the content is chosen.
        guideDialogView.setOnPrimaryButtonClicked(new PrimaryButtonListener(this, 12));

        // Both extras default to -1 when absent. A negative SayWhat selects the free-text branch,
        // which is what showGuideMessage produces: it never writes SayWhat, so its intent arrives
        // with sayWhat == -1 and a Message extra.
        int sayWhat = getIntent().getIntExtra("SayWhat", -1);
        int layoutResId = getIntent().getIntExtra("LayoutResId", -1);
        if (sayWhat < 0) {
            String message = getIntent().getStringExtra("Message");

            // A null or empty message leaves nothing to show, so the activity closes itself;
            // finish only schedules the close, so the method still runs on to the back-callback
            // registration at the end.
            if (TextUtils.isEmpty(message)) {
                finish();
            } else {
                guideDialogView.showContent(guideDialogView.inflateGuideView(layoutResId), message);
            }
        } else {
            // Read once up front because most cases below insert the app name into their message's
            // placeholder.
            String appName = AppInfoProvider.getInstance().getAppInfo().getAppName();
            // Any caller-supplied layout is inflated first; the cases that add a fallback view
            // replace it only when this returned null, so a supplied layout takes priority.
            View customContent = guideDialogView.inflateGuideView(layoutResId);

            String message;
            // Each case only resolves a string and sometimes a fallback view; nothing is displayed
            // until showContent runs after the switch.
            switch (sayWhat) {
                case notificationGuideType: {
                    message = guideDialogView.getFormattedString(R.string.th_dialog_msg_bind_notification, appName);
                    break;
                }
                // Cases 1, 3, 16, 18 and 129 are identical: the find-and-enable message with the
                // app name, plus the shared find-app-and-enable illustration when no layout was
                // supplied.
                case 1: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, appName);
                    if (customContent == null) {
                        // Inflated without a parent, so the view comes back detached for
                        // showContent to place, and layout attributes on its root are not applied
                        // at inflation.
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                }
                case 2: {
                    // Here the placeholder takes another resolved string rather than the app name;
                    // cases 34 to 38 nest strings the same way, and case 37 fills two
                    // placeholders.
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_how_to_enable_auto_start,
                            guideDialogView.getFormattedString(R.string.autostart));
                    break;
                }
                case 3: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, appName);
                    if (customContent == null) {
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                }
                case 4: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_single_option_enable);
                    break;
                }
                case 16: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, appName);
                    if (customContent == null) {
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                }
                case 17: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_disable, appName);
                    break;
                }
                case 18: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, appName);
                    if (customContent == null) {
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                }
                case 19: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_huawei_how_to_enable_camera);
                    break;
                }
                case 20: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                    break;
                }
                case 21: {
                    // Type 21 produces exactly the same message as type 20.
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                    break;
                }
                case 32: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_float_window);
                    break;
                }
                case 33: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
                    break;
                }
                case 34: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            guideDialogView.getFormattedString(R.string.permission_item_background_start));
                    break;
                }
                case 35: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            guideDialogView.getFormattedString(R.string.create_shortcut));
                    break;
                }
                case 36: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable,
                            guideDialogView.getFormattedString(R.string.floating_notification));
                    break;
                }
                case 37: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_tap_and_tap,
                            guideDialogView.getFormattedString(R.string.power_strategy), guideDialogView.getFormattedString(R.string.no_limit));
                    break;
                }
                case 38: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            guideDialogView.getFormattedString(R.string.permission_item_notification_in_lock));
                    break;
                }
                case 39: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_ignore_battery_optimization);
                    // Type 39 is the only case whose fallback is the battery-optimization
                    // illustration instead of the find-app-and-enable one.
                    if (customContent == null) {
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_miui_ignore_battery_guide, null);
                    }
                    break;
                }
                case 48: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_allow_float_window, appName);
                    break;
                }
                case 49: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_enable_auto_start, appName);
                    break;
                }
                case 50: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_enable_call, appName);
                    break;
                }
                case 64: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_allow_float_window, appName);
                    break;
                }
                case 65: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_enable_auto_start, appName);
                    break;
                }
                case 66: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, appName);
                    break;
                }
                case 80: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_samsung_s8_how_to_enable_background_running, appName);
                    break;
                }
                case 81: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_samsung_other_how_to_enable_background_running, appName);
                    break;
                }
                case 128: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_oneplus_how_to_allow_background_running, appName);
                    break;
                }
                case 129: {
                    message = guideDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, appName);
                    if (customContent == null) {
                        customContent = LayoutInflater.from(guideDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                }
                default: {
                    // An unrecognised type yields an empty message. Unlike the free-text branch,
                    // this does not finish the activity, so showContent still runs with "" and
                    // whatever view came from LayoutResId.
                    message = "";
                }
            }
            guideDialogView.showContent(customContent, message);
        }
        // Registered with this activity as lifecycle owner, so the dispatcher consults it only
        // while the activity is started and drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true));
    }

    /**
     * Enabled from construction. Because the handler below is empty, the dispatcher stops at this
     * callback and never reaches the default back behaviour of finishing the activity.
     */
    public static final class BackPressedCallback extends OnBackPressedCallback {
        public BackPressedCallback(boolean enabled) {
            super(enabled);
        }

        // Back presses are swallowed while the guide is shown.
        @Override
        public final void handleOnBackPressed() {
        }
    }

    /**
     * Entry point for a guide type. A non-activity context gets FLAG_ACTIVITY_NEW_TASK, which the
     * platform requires when an activity is started from outside an activity task.
     */
    public static void showGuideByType(int type, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SayWhat", type);
        // -1 marks that no caller layout is supplied from this entry point.
        intent.putExtra("LayoutResId", -1);
        // Nothing is started here: the context and intent go to a runnable that the main looper
        // runs after 500 ms, so this method returns at once and can be called from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new BiActionRunnable(11, context, intent), 500L);
    }

    /**
     * Entry point for free text. Because no SayWhat extra is written, onCreate takes its message
     * branch, and a null or empty message makes the activity close right after opening.
     */
    public static void showGuideMessage(Context context, String message) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Message", message);
        intent.putExtra("LayoutResId", -1);
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityLaunchTaskB(13, context, intent), 500L);
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that the 0, 0 pair replaces this close's exit transition
        // with none.
        overridePendingTransition(0, 0);
    }
}
