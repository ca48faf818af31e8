/*
 * Runs the Wi-Fi security scan on the connected network with location granted, then edits its
 * white list. The scan loop gets past the no-internet prompt by tapping Still Use whenever it
 * shows, until the result page offers Whitelist. On the white list, the Add sheet must list both
 * networks in range. Adding HomeNet removes it from the sheet, and after dismissal the page shows
 * it as the list's only entry.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import java.util.Arrays;
import java.util.Collections;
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
 * Wi-Fi security on the phone's Wi-Fi, "HomeNet" (WPA2), with "CoffeeShop" (open) in range: the scan of the connected
 * network, then its white list, where the owner adds HomeNet from the networks in range.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class WifiSecurityTest {
    // Clears the grant so a later test in the same JVM doesn't launch with location granted.
    @After
    public void clear() {
        System.clearProperty("grant");
    }

    @Test
    public void scansHomeNetAndAddsItToTheWhiteList() {
        // The location grant is set before launch so the app starts with it.
        System.setProperty("grant", "location");
        Activity a = StartApp.launch();
        Screens.tap(a, "Network");
        Screens.tap(a, "Wi-Fi security");
        a = StartApp.follow(a);
        assertEquals("HomeNet", Screens.text(a, R.id.tv_wifi_name));
        // Where this machine reaches no internet, the scan finds that risk, and the owner keeps using the network.
        for (int i = 0; i < 20 && StartApp.find(a.getWindow().getDecorView(), "Whitelist") == null; i++) {
            // The prompt may show in any round, so it is tapped whenever found; at most 20 rounds
            // run.
            if (StartApp.find(a.getWindow().getDecorView(), "Still Use") != null) Screens.tap(a, "Still Use");
            StartApp.settle();
        }
        // The result page shows without the risk row under it.
        assertEquals(Collections.emptyList(), Screens.texts(a.getWindow().getDecorView(), R.id.tv_risk_message));
        Screens.tap(a, "Whitelist");
        a = StartApp.follow(a);
        Screens.tap(a, "Add");
        View sheet = StartApp.dialog().getWindow().getDecorView();
        // The sheet's list fills in later, so this polls up to 30 settles until both networks are
        // listed.
        for (int i = 0; i < 30 && sorted(sheet).size() < 2; i++) StartApp.settle();
        // Sorting makes the check independent of the order the sheet lists networks in.
        assertEquals(Arrays.asList("CoffeeShop", "HomeNet"), sorted(sheet));
        View add = null;
        // Walks up from HomeNet's label until a parent contains an add button, which is that
        // network's row. This clicks HomeNet's Add rather than CoffeeShop's.
        for (View v = StartApp.find(sheet, "HomeNet"); add == null; v = (View) v.getParent()) add = v.findViewById(R.id.btn_add);
        add.performClick();
        // The added network must leave the sheet's list, so this polls until HomeNet is gone.
        for (int i = 0; i < 30 && sorted(sheet).contains("HomeNet"); i++) StartApp.settle();
        assertEquals(Collections.singletonList("CoffeeShop"), sorted(sheet));
        StartApp.dialog().dismiss();
        // After the sheet is dismissed, the page's list fills in later; it must hold HomeNet
        // alone, with a count of "1".
        for (int i = 0; i < 30 && Screens.texts(a.getWindow().getDecorView(), R.id.tv_label).isEmpty(); i++) StartApp.settle();
        assertEquals(Collections.singletonList("HomeNet"), Screens.texts(a.getWindow().getDecorView(), R.id.tv_label));
        assertEquals("1", Screens.text(a, R.id.tv_count));
    }

    // texts builds a new list on each call, so sorting it in place touches nothing shared.
    private static java.util.List<String> sorted(View sheet) {
        java.util.List<String> labels = Screens.texts(sheet, R.id.tv_label);
        Collections.sort(labels);
        return labels;
    }
}
