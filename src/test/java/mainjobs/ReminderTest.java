package mainjobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/**
 * Once the first run's agreement is agreed to and the junk clean reminder is switched on in the notification settings,
 * unlocking the phone enqueues the reminder job, whose work posts a reminder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class ReminderTest {
    @Test
    public void unlockPostsAReminderAfterAgreement() {
        // The first run's agreement is agreed to as the app starts.
        StartApp.launch();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("main", 0).getBoolean("is_agreement_agreed", false));
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        View junk = StartApp.find(settings.getWindow().getDecorView(), "Junk Clean");
        ((View) junk.getParent()).findViewById(R.id.th_toggle_button).performClick();
        StartApp.settle();

        // Unlocking enqueues the reminder job; the phone runs its work, which posts a reminder.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        for (int i = 0; i < 30 && app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1) <= 0; i++) {
            StartApp.settle();
            StartApp.runServices();
        }
        assertFalse(Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertTrue(app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1) > 0);
    }
}
