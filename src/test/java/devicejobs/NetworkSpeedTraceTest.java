/*
 * Reuses NetworkSpeedTest's serve, openSpeedTest and stop with a trace that has no loc line, and
 * expects the location text to read unknown. It sits in its own class because the tester reads the
 * server addresses only once a run.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/** The network speed test against a server on this machine whose trace names no country: the location reads unknown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class NetworkSpeedTraceTest {
    @Test
    public void aTraceWithoutTheLocationShowsItUnknown() throws Exception {
        // Only the fl and ip lines, so the trace gives no country.
        HttpServer server = NetworkSpeedTest.serve("fl=1\nip=127.0.0.1\n");
        try {
            Activity a = NetworkSpeedTest.openSpeedTest();
            // Settles up to 30 times until the location text turns to unknown. The assert after it
            // reports the last text if it never does.
            for (int i = 0; i < 30 && !a.getString(R.string.text_unknown).equals(Screens.text(a, R.id.tv_locate_info)); i++) StartApp.settle();
            assertEquals(a.getString(R.string.text_unknown), Screens.text(a, R.id.tv_locate_info));
        } finally {
            NetworkSpeedTest.stop(server);
        }
    }
}
