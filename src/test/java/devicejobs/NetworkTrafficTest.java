/*
 * Drives the Network tab end to end on a phone with two apps and usage access granted, reading the
 * shown sizes back into bytes through Screens.bytes. It checks the mobile list, the ring's centre
 * total and the Wi-Fi total, then the legend colours from a drawn bitmap. It switches to Wi-Fi,
 * then opens Detail and finally the Stop guide. Each screen change goes through StartApp.follow
 * and Screens.await, so `a` always holds the activity now in front.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/**
 * The Network tab and its Detail page with two apps installed (Maps uses 3 MB of mobile data and 12 MB of Wi-Fi a
 * day, Chat twice that): this month's traffic of each network and of each app, from the phone's network statistics,
 * each app's legend dot in the colour of its part of the ring; a Stop guide that names the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class NetworkTrafficTest {
    // System properties last for the whole JVM, so both are cleared after each test; otherwise a
    // later test's launch would still see these two apps and this grant.
    @After
    public void clear() {
        System.clearProperty("apps");
        System.clearProperty("grant");
    }

    @Test
    public void tabAndDetailShowTheTrafficOfEachApp() {
        // Both properties are set before StartApp.launch so the launched app sees the two packages
        // and the usage grant from its start.
        System.setProperty("apps", "com.example.maps,com.example.chat");
        System.setProperty("grant", "usage");
        Activity a = StartApp.launch();
        Screens.tap(a, "Network");
        a = Screens.await(a, "tv_app_name");
        // The list shows Chat above Maps, so index 0 in every list read below is Chat and index 1
        // is Maps.
        assertEquals(Arrays.asList("Chat", "Maps"), Screens.texts(a.getWindow().getDecorView(), R.id.tv_app_name));
        List<String> mobile = Screens.texts(a.getWindow().getDecorView(), R.id.tv_app_traffic_size);
        // Chat uses twice what Maps does. The 0.2% tolerance absorbs the one-decimal rounding of
        // the shown text: if Maps reads "90.0 MB", Chat must read within about 0.36 MB of 180 MB.
        assertEquals(2 * Screens.bytes(mobile.get(1)), Screens.bytes(mobile.get(0)), 0.002 * Screens.bytes(mobile.get(0)));
        String mobileTotal = Screens.text(a, R.id.tv_mobile_size);
        assertEquals(mobileTotal, Screens.text(a, R.id.tv_size_center));
        // The Wi-Fi total must be four times the mobile total, because each app's daily Wi-Fi use
        // is four times its mobile use (12 MB against 3, 24 against 6).
        assertEquals(4 * Screens.bytes(mobileTotal), Screens.bytes(Screens.text(a, R.id.tv_wifi_size)), 0.002 * 4 * Screens.bytes(mobileTotal));
        StartApp.settle(); // the rows may have come in after the last frame: one lays them out before they are drawn
        Bitmap shot = StartApp.draw(a.getWindow().getDecorView());
        int[] at = new int[2];
        // Row i's dot must match its part of the ring: row 0 uses chart colour 1 and row 1 uses
        // chart colour 2. The pixel is sampled at the dot's centre in window coordinates, the same
        // coordinates as the bitmap drawn from the decor view.
        for (int i = 0; i < 2; i++) {
            View dot = ((ViewGroup) a.findViewById(R.id.ll_apps_traffic)).getChildAt(i).findViewById(R.id.iv_dot);
            dot.getLocationInWindow(at);
            int part = i == 0 ? R.color.network_major_apps_chart_color_1 : R.color.network_major_apps_chart_color_2;
            assertEquals(a.getColor(part), shot.getPixel(at[0] + dot.getWidth() / 2, at[1] + dot.getHeight() / 2));
        }

        // After Wi-Fi is tapped, the centre shows the Wi-Fi total, and Chat's row shows four times
        // the mobile figure kept from before.
        Screens.tap(a, "Wi-Fi");
        assertEquals(Screens.text(a, R.id.tv_wifi_size), Screens.text(a, R.id.tv_size_center));
        assertEquals(4 * Screens.bytes(mobile.get(0)),
                Screens.bytes(Screens.texts(a.getWindow().getDecorView(), R.id.tv_app_traffic_size).get(0)), 0.002 * 4 * Screens.bytes(mobile.get(0)));

        Screens.tap(a, "Detail");
        // Detail starts a new activity, which follow picks up; await then waits until its
        // used-bytes view exists.
        a = Screens.await(StartApp.follow(a), "tv_used_bytes");
        assertEquals(Screens.bytes(mobileTotal), Screens.bytes(Screens.text(a, R.id.tv_mobile_total)), 0.002 * Screens.bytes(mobileTotal));
        assertEquals(Arrays.asList("Chat", "Maps"), Screens.texts(a.getWindow().getDecorView(), R.id.tv_app_name));

        // Stop opens a guide screen, and its name field must read the app_name string resource.
        Screens.tap(a, "Stop");
        a = Screens.await(StartApp.follow(a), "btn_got_it");
        assertEquals(a.getString(R.string.app_name), Screens.text(a, R.id.tv_app_name));
    }
}
