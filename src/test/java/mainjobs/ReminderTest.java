package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import app.notification3.NotificationManagerHelper;
import ora.lib.main.service.NotificationReminderJobIntentService;
import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/**
 * Once the agreement is agreed to and the junk clean reminder is switched on in the notification settings, unlocking the
 * phone enqueues the reminder job, which posts a reminder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class ReminderTest {
    @Test
    public void unlockPostsAReminderAfterAgreement() throws Exception {
        StartApp.launch();
        Context app = RuntimeEnvironment.getApplication();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        agreement.findViewById(R.id.btn_agree).performClick();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        View junk = StartApp.find(settings.getWindow().getDecorView(), "Junk Clean");
        ((View) junk.getParent()).findViewById(R.id.th_toggle_button).performClick();
        StartApp.settle();

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        StartApp.settle();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(180908);
        assertEquals(NotificationReminderJobIntentService.class.getName(), job.getService().getClassName());

        // The job's worker runs it, as the system does once the job is due. The helper keeps the first application it
        // was given (an earlier test's, whose battery timer may still reach it); each test has its own.
        NotificationManagerHelper.instance = null;
        NotificationReminderJobIntentService service = Robolectric.buildService(NotificationReminderJobIntentService.class).create().get();
        Method work = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, NotificationReminderJobIntentService.class));
        assertFalse(Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertTrue(app.getSharedPreferences("notification_reminder", 0).getLong("last_remind_time", -1) > 0);
    }
}
