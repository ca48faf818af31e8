package j31;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Recent apps: the screen time of today, from the usage stats that Android aggregates over its best interval. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class RecentAppsTest {
    @Test
    public void screenTimeOfTodayIsShownPerApp() {
        try {
            Activity a = Phone.start("com.example.chess", "usage");
            UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
            long now = System.currentTimeMillis();
            // Chess's one session of 5 minutes an hour ago, as a phone also answers for INTERVAL_BEST.
            if (usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 3_600_000L, now).isEmpty()) {
                Shadows.shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.chess").setFirstTimeStamp(now - 3_600_000L).setLastTimeStamp(now)
                        .setTotalTimeInForeground(5 * 60_000L).setLastTimeUsed(now - 55 * 60_000L).build());
            }
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Recent apps");
            a = Phone.tap(a, "Screen time");
            a = Phone.await(a, x -> Phone.find(x, "Chess") != null);
            assertEquals("5.0 m", Phone.text(a, "Chess>tv_time"));
        } finally {
            Phone.done();
        }
    }
}
