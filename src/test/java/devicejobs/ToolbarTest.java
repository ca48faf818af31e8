/*
 * Turns on the notification toolbar through the drawer's Settings and the toggle on the Toolbar
 * screen, on a phone with a camera flash. It then runs the started services so the notification
 * gets posted. It clicks the torch button in the notification's big view and builds the activity
 * that the click started. It waits until the torch screen is in front, then checks the flash and
 * the toolbar's torch icon.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import ora.lib.torch.ui.activity.TorchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.PhoneTraffic;
import start.StartApp;

/**
 * The notification toolbar, turned on in Settings, Notification settings, Toolbar: its notification shows, and its
 * torch button opens the torch, which lights the phone's flash, and the toolbar's torch icon follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class ToolbarTest {
    // Reads the first posted notification, checks that it is the ongoing toolbar one, and inflates
    // its big content view afresh on each call. Every call therefore reflects the notification as
    // it is posted at that moment.
    private static View toolbar(Context app) {
        Notification n = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("toolbar_service", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Applying the remote views with a FrameLayout parent gives real views whose children can
        // be found by id, clicked or read.
        return n.bigContentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void turnedOnItShowsAndItsTorchButtonLightsTheFlash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A phone whose back camera has a flash.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MainActivity main = (MainActivity) StartApp.launch();
        // Settings is opened by running the drawer menu item's action directly; each follow after
        // a step picks up the activity that step started.
        main.navigationView.getMenu().performIdentifierAction(R.id.item_settings, 0);
        Activity a = StartApp.follow(main);
        Screens.tap(a, "Notification settings");
        a = StartApp.follow(a);
        Screens.tap(a, "Toolbar");
        a = StartApp.follow(a);
        Screens.tap(a, "th_toggle_button");
        // runServices and then settle let the started services post the notification before
        // toolbar() reads it.
        StartApp.runServices();
        StartApp.settle();

        toolbar(app).findViewById(R.id.keep_ll_torch).performClick();
        // The click only records a started intent, so the test creates that activity itself from
        // the recorded intent and component class, then follows it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        a = StartApp.follow(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get());
        // The app's start screen moves on to the feature once its progress has run.
        for (int i = 0; i < 10 && !(a instanceof TorchActivity); i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        assertTrue(a instanceof TorchActivity);
        // With the torch screen open, the torch mode on camera "0" must be on.
        assertTrue(Shadows.shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        // The icon changes only after the torch state reaches the notification. Each of up to 30
        // settles re-inflates the toolbar and compares the drawable's resource id with the "on"
        // icon.
        for (int i = 0; i < 30 && Shadows.shadowOf(((ImageView) toolbar(app).findViewById(R.id.keep_iv_switch_torch)).getDrawable()).getCreatedFromResId() != R.drawable.keep_ic_vector_toolbar_torch_on; i++) StartApp.settle();
        ImageView torch = toolbar(app).findViewById(R.id.keep_iv_switch_torch);
        assertEquals(R.drawable.keep_ic_vector_toolbar_torch_on, Shadows.shadowOf(torch.getDrawable()).getCreatedFromResId());
    }
}
