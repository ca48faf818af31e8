/*
 * Exercises the notification reminders end to end through system broadcasts and shared
 * preferences. Each test launches the app and switches a reminder on by clicking its toggle in the
 * notification settings screen. It then sends the broadcast that sets the reminder off. Bounded
 * loops wait for a notification, or for a change in the "last_remind_time" preference, which shows
 * the reminder work has run. The static helper is cleared before every test.
 */
package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.service.notification.StatusBarNotification;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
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
 * unlocking the phone enqueues the reminder job, whose work posts a reminder once the first day since the install is over.
 * With "App uninstalled" switched on, an app uninstalled with its APK left in Download has that APK pointed out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class ReminderTest {
    @Before
    public void reset() {
        // The helper keeps the first application it was given; each test has its own.
        app.notification3.NotificationManagerHelper.instance = null;
    }

    @Test
    public void unlockPostsAReminderAfterAgreement() {
        // The first run's agreement is agreed to as the app starts.
        StartApp.launch();
        Context app = RuntimeEnvironment.getApplication();
        // The agreement flag stored in the "main" preferences is checked before going on, so a
        // later failure cannot come from the agreement never being recorded.
        assertTrue(app.getSharedPreferences("main", 0).getBoolean("is_agreement_agreed", false));
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The toggle is looked up by id inside the label's parent row rather than by text, since
        // each row's toggle shares the th_toggle_button id.
        View junk = StartApp.find(settings.getWindow().getDecorView(), "Junk Clean");
        ((View) junk.getParent()).findViewById(R.id.th_toggle_button).performClick();
        StartApp.settle();

        // On the first day after the first start, which records the install time, the reminders wait.
        unlock(app);
        // The first unlock posts nothing, because the install time recorded at the first start is
        // less than a day old.
        assertTrue(Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // A day on (the install time moved a day back, and a reminder let out at each unlock, as the developer screens set
        // them), each unlock posts one of the reminders the junk switch turns on, picked at random, each once; the junk
        // one counts the day since the install.
        SharedPreferences main = app.getSharedPreferences("main", 0);
        // Moving install_time back by 86,400,000 ms (24 hours) makes a full day pass since the
        // install without touching the clock.
        main.edit().putLong("install_time", main.getLong("install_time", 0) - 86_400_000L).putBoolean("always_notify_remind", true).apply();
        String reminder = null;
        // The reminder is picked at random, so up to five unlocks are tried until a notification
        // whose title mentions junk turns up. Each round also asserts that last_remind_time was
        // stamped, which proves the work ran.
        for (int round = 0; round < 5 && reminder == null; round++) {
            unlock(app);
            assertTrue(app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1) > 0);
            for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
                CharSequence title = n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
                if (title != null && title.toString().contains("junk")) reminder = title.toString();
            }
        }
        // install_time is exactly 86,400,000 ms in the past, so the count reads 1 day.
        assertEquals("You have not cleaned junk for 1 day", reminder);
    }

    @Test
    public void uninstallLeavingItsApkInDownloadPostsTheReminder() throws Exception {
        // The "apps" property is set only around the launch. It is cleared in finally, even if the
        // launch throws, so later tests never see it.
        System.setProperty("apps", "com.example.chess");
        try {
            StartApp.launch();
        } finally {
            System.clearProperty("apps");
        }
        Context app = RuntimeEnvironment.getApplication();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // The package's own APK is copied from its sourceDir into Download. The file left behind
        // is therefore a real APK for com.example.chess.
        Files.copy(Paths.get(app.getPackageManager().getApplicationInfo("com.example.chess", 0).sourceDir), new File(download, "chess.apk").toPath());
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The "label>id" path selects the th_toggle_button inside the "App uninstalled" row, since
        // every row's toggle carries the same id.
        StartApp.scoped(settings.getWindow().getDecorView(), "App uninstalled>th_toggle_button").performClick();
        StartApp.settle();

        // The owner uninstalls Chess: the phone removes it and says so.
        Shadows.shadowOf(app.getPackageManager()).removePackage("com.example.chess");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chess")));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Settles up to 30 times until any notification is active. The title is then read from the
        // first active notification.
        for (int i = 0; i < 30 && nm.getActiveNotifications().length == 0; i++) StartApp.settle();
        assertEquals("Chess is uninstalled, but its APK file is still on your phone",
                String.valueOf(nm.getActiveNotifications()[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    // Sends ACTION_USER_PRESENT, then settles and runs services for up to 30 rounds until
    // last_remind_time differs from its value before the broadcast. The -1 default stands for a
    // value never written, so even the first write ends the wait.
    private static void unlock(Context app) {
        long last = app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        for (int i = 0; i < 30 && app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1) == last; i++) {
            StartApp.settle();
            StartApp.runServices();
        }
    }
}
