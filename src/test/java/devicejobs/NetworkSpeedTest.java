/*
 * Runs the network speed test against a local HttpServer with three paths: a trace text, a 1 MiB
 * download and an empty upload reply, the last two after a short delay. serve starts the server
 * and sets the properties the app reads, and stop undoes both, so each test wraps its work between
 * them. The main test waits for the stored completion time, checking once mid-download that the
 * dial's number matches the download text. It then checks the chart, address, country and speed
 * texts, and finally stops the server to get the error.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.charts.LineChart;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.networkspeed.ui.view.GaugeView;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/**
 * The network speed test from the Network tab against a server on this machine (started here, on 127.0.0.1, and
 * named by speedtest.server and speedtest.trace): the address and country its trace tells, the download and
 * upload speeds measured, on the dial as in the text and as the chart's lines; tested again with the server gone,
 * the network error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class NetworkSpeedTest {
    // Reads the request body to the end first, so an upload's bytes are consumed before the reply,
    // then waits delayMs. An interrupt during the wait only restores the flag, and the reply still
    // goes out.
    private static void reply(HttpExchange exchange, byte[] body, long delayMs) throws IOException {
        exchange.getRequestBody().readAllBytes();
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // With HttpServer, length -1 means no body, while 0 would mean chunked, so an empty reply
        // has to send -1.
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Starts the server on this machine, with that trace, and points the app at it. The tester reads the addresses
     * once a run, so a case with another server runs in a class of its own.
     */
    static HttpServer serve(String trace) throws IOException {
        // Port 0 lets the system choose a free port, which is read back from getAddress for the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cdn-cgi/trace", x -> reply(x, trace.getBytes(), 0));
        // Each download request gets 1 << 20 = 1,048,576 zero bytes, 20 ms late.
        server.createContext("/__down", x -> reply(x, new byte[1 << 20], 20));
        server.createContext("/__up", x -> reply(x, new byte[0], 20));
        // Without an executor, the server would handle exchanges one at a time on its dispatcher
        // thread. A cached pool lets parallel requests run together.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("speedtest.server", base);
        System.setProperty("speedtest.trace", base + "/cdn-cgi/trace");
        // The test runs with the location access it asks for (the network's name needs it).
        System.setProperty("grant", "location");
        return server;
    }

    static void stop(HttpServer server) {
        // Stopping with a delay of 0 closes the server at once. The three properties serve set are
        // cleared, so a later test starts without them.
        server.stop(0);
        System.clearProperty("speedtest.server");
        System.clearProperty("speedtest.trace");
        System.clearProperty("grant");
    }

    /** Network tab, Network speed test, then Speed test: the speed test screen. */
    static Activity openSpeedTest() {
        Activity a = StartApp.launch();
        Screens.tap(a, "Network");
        Screens.tap(a, "Network speed test");
        a = StartApp.follow(a);
        Screens.tap(a, "Speed test");
        return StartApp.follow(a);
    }

    @Test
    public void measuresAgainstTheServerItIsPointedAt() throws Exception {
        HttpServer server = serve("fl=1\nip=127.0.0.1\nloc=DE\n");
        try {
            Activity a = openSpeedTest();
            GaugeView gauge = a.findViewById(R.id.gaugeView);
            List<String> dial = new ArrayList<>();
            // A canvas that records each drawText string instead of drawing it, so the gauge's
            // text can be read in drawing order.
            Canvas texts = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    dial.add(text);
                }
            };
            // The test has run its download and upload phases once it notes its completion time.
            for (int i = 0; i < 60 && a.getSharedPreferences("network_speed_test", 0).getLong("last_network_speed_test_time", 0) == 0; i++) {
                StartApp.settle();
                // Captures only once (while dial is empty), during the download phase and while
                // the gauge shows a speed above zero.
                if (dial.isEmpty() && gauge.speed > 0 && gauge.testType == GaugeView.TestType.Download) {
                    gauge.draw(texts);
                    // The download text, parsed by Screens.bytes and divided by 1024 * 1024, must
                    // match the dial's first drawn string with " Mbps" removed, within 1 %. For
                    // example, 8.00 allows 7.92 to 8.08.
                    double shown = Screens.bytes(Screens.text(a, R.id.tv_download_speed)) / (1024 * 1024);
                    assertEquals(shown, Double.parseDouble(dial.get(0).replace(" Mbps", "")), shown * 0.01);
                }
            }
            // An empty list means the download phase was never caught with a speed, so the dial
            // check above never ran.
            assertFalse(dial.isEmpty());
            LineChart chart = a.findViewById(R.id.SpeedChart);
            // Both chart lines, index 0 and index 1, must have points.
            assertTrue(chart.getLineData().getDataSetByIndex(0).getEntryCount() > 0);
            assertTrue(chart.getLineData().getDataSetByIndex(1).getEntryCount() > 0);
            assertEquals("127.0.0.1", Screens.text(a, R.id.tv_ip_info));
            // The trace's loc=DE is shown as the country's name, not its code.
            assertEquals("Germany", Screens.text(a, R.id.tv_locate_info));
            String download = Screens.text(a, R.id.tv_download_speed);
            // A speed reads as digits and dots, a space, an optional K, M or G, then bps. A zero
            // result is rejected separately.
            assertTrue(download, download.matches("[0-9.]+ [KMG]?bps"));
            assertNotEquals("0 bps", download);
            assertTrue(Screens.text(a, R.id.tv_upload_speed).matches("[0-9.]+ [KMG]?bps"));
            assertNotEquals("0 bps", Screens.text(a, R.id.tv_upload_speed));

            // With the server gone, a second run must fail. The finally block still calls stop to
            // clear the properties.
            server.stop(0);
            a = Screens.await(a, "Test again");
            Screens.tap(a, "Test again");
            a = Screens.await(a, "error_text");
            assertEquals(a.getString(R.string.msg_network_error), Screens.text(a, R.id.error_text));
        } finally {
            stop(server);
        }
    }
}
