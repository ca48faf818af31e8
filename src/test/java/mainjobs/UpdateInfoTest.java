/*
 * Checks that an update published through remote config reaches UpdateController with its
 * changelog lines kept apart. The test seeds the fetched config cache, activates it, and then
 * settles the main looper until the controller holds the latest version info.
 */
package mainjobs;

import static org.junit.Assert.assertArrayEquals;

import app.remoteconfig.RemoteConfigManager;
import com.google.firebase.remoteconfig.internal.b_2;
import java.util.Date;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;
import update.UpdateController;

/** An update that remote config brings is read with its changelog, each sentence as it is given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class UpdateInfoTest {
    @Test
    public void theUpdatesChangelogIsItsOwnSentences() throws Exception {
        StartApp.launch();
        JSONObject update = new JSONObject().put("LatestVersionCode", 999999).put("Description", new org.json.JSONArray().put("Faster scans.").put("Fewer crashes."));
        // The update goes in as a JSON string under com_AppUpdate, so the description array sits
        // nested inside a string value.
        RemoteConfigManager.remoteConfig.fetchedCache.d(new b_2(new JSONObject().put("com_AppUpdate", update.toString()), new Date()));
        RemoteConfigManager.fetchAndActivate();
        // The version info is set after activation, so the looper is settled up to 20 times.
        for (int i = 0; i < 20 && UpdateController.getInstance().latestVersionInfo == null; i++) StartApp.settle();
        assertArrayEquals(new String[] {"Faster scans.", "Fewer crashes."}, UpdateController.getInstance().latestVersionInfo.changelogs);
    }
}
