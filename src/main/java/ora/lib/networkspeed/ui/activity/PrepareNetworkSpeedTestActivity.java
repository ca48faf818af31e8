/*
 * Prepares a network speed test by showing the current connection: network type, Wi-Fi name,
 * location and IP, each filled in by view-interface callbacks. A fresh creation starts the
 * presenter task, and creation also stores an entry time in the "network_speed_test" preferences.
 * The Wi-Fi callback shows the network name and stops the task, while the no-Wi-Fi callbacks
 * classify the active network through the connectivity and telephony services before stopping it.
 * animateOutAndOpenTest slides the info rows off to the left and, when the last one ends, opens
 * NetworkSpeedTestMainActivity and closes this screen.
 */
package ora.lib.networkspeed.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;
import java.util.Objects;

import common.ActivityBase;

import ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;

import app.mireria.MireRiaTaskView;
import app.mireria.MediaCompressView;
import handlers.BackClickHandler;
import app.ui.click.ActionClickListener;
import app.ui.dialog.DebugActionClickListener;
import app.foreground.LocaleUtils;
import base.activity.BaseFinishActivity;
import mvp.RequiresPresenter;
import compat.CompatUtils;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends BaseFinishActivity<MireRiaTaskView> implements MediaCompressView, ActivityBase {

    public TextView networkTypeText;
    public View networkTypeContainer;
    public View wifiContainer;
    public View locationContainer;
    public View ipContainer;
    public TextView wifiNameText;
    public TextView ipText;
    public TextView locationText;
    public LottieAnimationView lottieAnimation;
    /**
     * Tracks whether the latest callback reported a Wi-Fi connection: showFile sets it, and
     * hideFile and showCompressed clear it.
     */
    public boolean wifiConnected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepare_netowrk_speed_test);

        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.e(getString(R.string.title_network_speed_test));
        configure.f(new BackClickHandler(this, 7));
        configure.a();

        networkTypeText = findViewById(R.id.tv_network_type);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        locationText = findViewById(R.id.tv_location);
        ipText = findViewById(R.id.tv_ip);
        networkTypeContainer = findViewById(R.id.network_type_container);
        wifiContainer = findViewById(R.id.wifi_container);
        locationContainer = findViewById(R.id.location_container);
        ipContainer = findViewById(R.id.ip_container);
        lottieAnimation = findViewById(R.id.lottie_animation);

        findViewById(R.id.rl_ready).setOnClickListener(new ActionClickListener(this, 6));

        // Only start task on a fresh creation
        if (savedInstanceState == null) {
            ((MireRiaTaskView) presenterDelegate.getPresenter()).startTask();
        }

        // Unlike the task start above, this also runs on recreation; the entry time goes under its
        // own key beside the result time that the test screen writes.
        long lastDataTime = System.currentTimeMillis();
        SharedPreferences preferences = getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("last_entered_network_speed_test_time", lastDataTime);
            editor.apply();
        }
    }

    @Override
    public final void onDestroy() {
        lottieAnimation.cancelAnimation();
        super.onDestroy();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * true asks the presenter for showHeader; false closes the screen.
     */
    @Override
    public final void setButtonEnabled(boolean enabled) {
        if (enabled) {
            ((MireRiaTaskView) presenterDelegate.getPresenter()).showHeader();
        } else {
            finish();
        }
    }

    /**
     * The given string becomes the IP row's text.
     */
    @Override
    public final void showPath(String path) {
        ipText.setText(path);
    }

    /**
     * Wi-Fi branch: it shows the network name, labels the type as Wi-Fi and stops the task, so
     * updateNetworkType is not run here.
     */
    @Override
    public final void showFile(String fileName) {
        wifiConnected = true;
        wifiNameText.setText(fileName);
        networkTypeText.setText(R.string.wifi);
        ((MireRiaTaskView) presenterDelegate.getPresenter()).stopTask();
    }

    /**
     * Same effect as showCompressed: it clears the Wi-Fi flag and reclassifies the network.
     */
    @Override
    public final void hideFile() {
        wifiConnected = false;
        updateNetworkType();
    }

    /**
     * When pictureState is false, detail is shown as given; when it is true, detail is read as a
     * country code and shown as that country's display name.
     */
    @Override
    public final void showFileState(String detail, boolean pictureState) {
        if (!pictureState) {
            locationText.setText(detail);
        } else {
            Locale locale = new Locale(LocaleUtils.getLocale().getLanguage(), detail);
            String countryName = locale.getDisplayCountry();
            locationText.setText(countryName);
        }
    }

    @Override
    public final void showCompressed() {
        wifiConnected = false;
        updateNetworkType();
    }

    /**
     * Classifies the connection into the codes described below, sets the type label, clears the
     * Wi-Fi row and stops the presenter task.
     */
    public final void updateNetworkType() {
        // 0: no network, 1: Wi-Fi, 2-5: 2G-5G, 6: other cellular
        int networkType = 0;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // Without an available active network, networkType stays 0 and the label reads none.
            if (networkInfo != null && networkInfo.isAvailable()) {
                networkType = 1;
                NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State state;
                // A Wi-Fi network that is connected or connecting keeps the value 1 and skips the
                // telephony query; any other state is treated as cellular.
                if (wifiNetworkInfo == null || (state = wifiNetworkInfo.getState()) == null
                        || state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING) {
                    TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // Without the phone-state permission, the generation can't be read, so 6 gives
                    // the generic cellular label.
                    if (CompatUtils.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Groups the raw telephony type into the codes listed above; for example,
                        // 13 becomes 4 and shows the 4G label, and an unlisted value falls to 6.
                        switch (telManager.getNetworkType()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 3;
                                break;
                            case 13:
                            case 18:
                            case 19:
                                networkType = 4;
                                break;
                            case 20:
                                networkType = 5;
                                break;
                            default:
                                networkType = 6;
                                break;
                        }
                    } else {
                        networkType = 6;
                    }
                }
            }
        }
        // Codes 2 to 5 get their generation label, and every other nonzero code reaches the
        // default branch.
        if (networkType != 0) {
            switch (networkType) {
                case 2:
                    networkTypeText.setText(R.string.text_network_2g);
                    break;
                case 3:
                    networkTypeText.setText(R.string.text_network_3g);
                    break;
                case 4:
                    networkTypeText.setText(R.string.text_network_4g);
                    break;
                case 5:
                    networkTypeText.setText(R.string.text_network_5g);
                    break;
                default:
                    networkTypeText.setText(R.string.cellular_network);
                    break;
            }
        } else {
            networkTypeText.setText(R.string.none);
        }
        // Whatever the classification, the Wi-Fi row is hidden, its name reset to none, and the
        // task stopped, just as showFile stops it.
        wifiContainer.setVisibility(View.GONE);
        wifiNameText.setText(R.string.none);
        ((MireRiaTaskView) presenterDelegate.getPresenter()).stopTask();
    }

    /**
     * Each row moves to x = -width, so a 400 px row ends at -400, fading out over 300 ms; with
     * start delays of 0, 100, 100 and 200 ms the IP row finishes last at 500 ms, which is why only
     * its listener opens the test.
     */
    public final void animateOutAndOpenTest() {
        networkTypeContainer.animate()
                .x(-networkTypeContainer.getWidth())
                .alpha(0f)
                .setDuration(300)
                .start();

        wifiContainer.animate()
                .x(-wifiContainer.getWidth())
                .alpha(0f)
                .setDuration(300)
                .setStartDelay(100)
                .start();

        locationContainer.animate()
                .x(-locationContainer.getWidth())
                .alpha(0f)
                .setDuration(300)
                .setStartDelay(100)
                .start();

        ipContainer.animate()
                .x(-ipContainer.getWidth())
                .alpha(0f)
                .setDuration(300)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        // Keeps the IP row hidden, since it stays at its moved position once the
                        // animation ends.
                        ipContainer.setVisibility(View.INVISIBLE);

                        startActivity(new Intent(PrepareNetworkSpeedTestActivity.this, NetworkSpeedTestMainActivity.class));
                        // Finishing drops this screen from the back stack, so leaving the test
                        // does not return to the preparation rows.
                        finish();
                    }
                })
                .start();
    }

    /**
     * Two-button dialog: the cancel action is built inline, and the continue action goes to a
     * separate click handler.
     */
    public static class WifiNotAvailableDialog extends com.welvelix.common.ui.dialog.c.c_2<PrepareNetworkSpeedTestActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.g(R.string.dialog_title_not_available_wifi);
            builder.c(R.string.dialog_msg_not_available_wifi);
            builder.e(R.string.th_continue, new DebugActionClickListener(this, 11), true);
            // Cancel only closes the dialog; the test is not started.
            builder.d(R.string.cancel, (dialog, which) -> dismissSafely(getActivity()));
            return builder.a();
        }

        /**
         * Same gray recolouring as the exit dialog; a missing dialog or button is swallowed
         * through the caught NullPointerException.
         */
        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                try {
                    Dialog dialog = getDialog();
                    Objects.requireNonNull(dialog);
                    Button negativeButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(CompatUtils.getColor(context, R.color.th_text_gray));
                } catch (NullPointerException e) {
                    // Ignored
                }
            }
        }
    }
}
