/*
 * Serves a fixed JSON pattern from a local server, launches the app and taps through the main
 * screen, Settings, Antivirus Settings and Check Virus Definitions, then polls the update screen
 * until its status reads Update complete. The screen's texts and the virus_scan preferences are
 * checked: the version code stored and a last check time set.
 */
package antivirusjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import start.StartApp;

/**
 * Virus definitions update from the antivirus settings: the pattern source (a server on this machine, where
 * "antivirus.pattern.url" points) offers a newer pattern, which is stored and whose version shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VirusPatternUpdateTest {

    /**
     * Every tap lets pending work run, moves to whatever activity is now current and returns it,
     * so the next tap searches the new screen.
     */
    private static Activity tap(Activity a, String what) {
        StartApp.scoped(a.getWindow().getDecorView(), what).performClick();
        StartApp.settle();
        a = StartApp.follow(a);
        // Laid out and drawn, as the screen shows it.
        StartApp.draw(a.getWindow().getDecorView());
        return a;
    }

    @Test
    public void newerPatternIsStoredAndItsVersionShows() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/pattern", exchange -> {
            // versionCode 7 is the value later found in pattern_version_code, and versionName
            // 7.0.1 the one shown on screen.
            byte[] body = "{\"versionCode\":7,\"versionName\":\"7.0.1\",\"pattern\":\"pattern seven\"}".getBytes(StandardCharsets.UTF_8);
            // The length is sent up front since the whole body is already known.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before launch and cleared in finally so later tests see no leftover URL.
        System.setProperty("antivirus.pattern.url", "http://localhost:" + server.getAddress().getPort() + "/pattern");
        try {
            Activity a = StartApp.launch();
            // The launcher moves on to the main screen.
            for (int i = 0; i < 30 && StartApp.scoped(a.getWindow().getDecorView(), "title_bar>#0") == null; i++) {
                StartApp.settle();
                a = StartApp.follow(a);
            }
            a = tap(a, "title_bar>#0");
            a = tap(a, "Settings");
            a = tap(a, "Antivirus Settings");
            a = tap(a, "Check Virus Definitions");
            VirusPatternUpdateActivity update = (VirusPatternUpdateActivity) a;
            // Up to 30 rounds of pending work; the assertion below reports the status if the
            // update never finishes.
            for (int i = 0; i < 30 && !"Update complete".contentEquals(update.statusText.getText()); i++) {
                StartApp.settle();
            }
            assertEquals("Update complete", update.statusText.getText().toString());
            assertEquals("Version: 7.0.1", update.detailsText.getText().toString());
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("virus_scan", 0);
            assertEquals(7, prefs.getInt("pattern_version_code", 0));
            // Any positive time shows the check was recorded.
            assertTrue(prefs.getLong("last_check_virus_pattern_update_time", 0) > 0);
        } finally {
            System.clearProperty("antivirus.pattern.url");
            server.stop(0);
        }
    }
}
