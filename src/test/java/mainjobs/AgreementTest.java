/*
 * Sets the first-run property so the launch stops on the agreement screen, then clicks Agree. It
 * follows started activities for up to 30 settles until the main screen is in front. The
 * acceptance must then be stored in the "main" preferences.
 */
package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.main.ui.activity.AgreementActivity;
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
        // With first run set to show, the launch stops on the agreement screen.
        Activity shown = StartApp.launch();
        assertEquals(AgreementActivity.class, shown.getClass());
        shown.findViewById(R.id.btn_agree).performClick();
        Activity next = StartApp.follow(shown);
        // Agreeing may pass through other screens, so this follows each started activity for up to
        // 30 rounds.
        for (int i = 0; i < 30 && !(next instanceof MainActivity); i++) {
            StartApp.settle();
            next = StartApp.follow(next);
        }
        assertEquals(MainActivity.class, next.getClass());
        // The default is false, so a missing key fails the check as well.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).getBoolean("is_agreement_agreed", false));
    }
}
