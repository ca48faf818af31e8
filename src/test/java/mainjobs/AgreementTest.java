package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.StartApp;

/** On the first run the launcher shows the agreement; agreeing records it and the launch goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class AgreementTest {
    @Test
    public void firstRunShowsTheAgreementThenTheMainScreen() {
        // The owner taps Agree here, not the harness.
        System.setProperty("firstrun", "show");
        Activity shown = StartApp.launch();
        assertEquals(AgreementActivity.class, shown.getClass());
        shown.findViewById(R.id.btn_agree).performClick();
        Activity next = StartApp.follow(shown);
        for (int i = 0; i < 30 && !(next instanceof MainActivity); i++) {
            StartApp.settle();
            next = StartApp.follow(next);
        }
        assertEquals(MainActivity.class, next.getClass());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).getBoolean("is_agreement_agreed", false));
    }

    @Test
    public void anOpenNamingAScreenOtherAppsMayNotOpenDoesNotOpenIt() {
        System.clearProperty("firstrun");
        Activity a = StartApp.launch();
        // Another app opens the launcher naming the settings screen, which the manifest keeps to the app itself.
        a.startActivity(new Intent(a, LandingActivity.class).putExtra("navigate_to", SettingsActivity.class.getName()));
        a = StartApp.follow(a);
        for (int i = 0; i < 30 && a instanceof LandingActivity; i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        StartApp.settle();
        a = StartApp.follow(a);
        assertFalse(a.getClass().getSimpleName(), a instanceof SettingsActivity);
    }
}
