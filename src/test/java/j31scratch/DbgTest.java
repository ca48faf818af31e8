package j31scratch;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowUsageStatsManager;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        System.setProperty("apps", "com.example.chess,org.demo.maps");
        System.setProperty("grant", "usage");
        Activity a = StartApp.launch();
        UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        Shadows.shadowOf(usm).addUsageStats(4, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.chess")
                .setFirstTimeStamp(now - 3600_000).setLastTimeStamp(now).setTotalTimeInForeground(25 * 60_000).setLastTimeVisible(now - 600_000).build());
        a.startActivity(new android.content.Intent(a, ora.lib.recentapp.ui.activity.RecentAppMainActivity.class));
        a = StartApp.follow(a);
        StartApp.find(a.getWindow().getDecorView(), "Screen time").performClick();
        StartApp.settle(); StartApp.settle();
        StartApp.texts(a.getWindow().getDecorView());
    }
}
