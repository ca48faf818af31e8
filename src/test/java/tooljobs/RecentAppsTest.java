/*
 * Opens the recent apps screen with Chess as the only app, sets the range to the last week, and
 * checks Chess's launch count there. It then switches to the screen time tab and checks Chess's
 * minutes, which are shown as a decimal, 5.0 m. Each await waits for the figure to be loaded
 * before it is read.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Recent apps: an app's launches from the usage events, and its screen time of today from the usage stats that Android aggregates over its best interval. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class RecentAppsTest {
    @Test
    public void launchesAndScreenTimeAreShownPerApp() {
        try {
            // Chess: one session of 5 minutes in the last hours (the phone's usage stats).
            Activity a = Phone.start("com.example.chess", "usage");
            a = Phone.tap(a, "More");
            // The usage grant passed to start is what lets this screen read the stats.
            a = Phone.tap(a, "Recent apps");
            // Its launches of the last 7 days: opened once, in the foreground.
            a = Phone.tap(a, "tv_stat_duration");
            // Tapping tv_stat_duration opens the range choice, and tv_last_week picks the 7 days.
            a = Phone.tap(a, "tv_last_week");
            a = Phone.await(a, x -> Phone.find(x, "Chess") != null);
            assertEquals("Launched 1 time", Phone.text(a, "Chess>tv_launch_time"));

            a = Phone.tap(a, "Screen time");
            // The tab's rows load separately, so the test waits for Chess's 5.0 m before reading
            // it by row.
            a = Phone.await(a, x -> Phone.find(x, "5.0 m") != null);
            assertEquals("5.0 m", Phone.text(a, "Chess>tv_time"));
        } finally {
            Phone.done();
        }
    }
}
