/*
 * Launches the app, goes through More and App Lock, and switches the first-use lock type from
 * pattern to a dial-pad PIN. It enters that PIN twice, skips the first-use picker, and picks the
 * second package from the main list. A usage event then brings that package to the front, and the
 * floating lock must cover it, stay up on a wrong PIN and leave on the right one. The "apps" and
 * "grant" properties configure this launch, and both are cleared, with the foreground monitor
 * stopped, in finally so no later test inherits them.
 */
package applockjobs;

import static applockjobs.AppLockTest.resumed;
import static applockjobs.AppLockTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import app.lock.LockExemptions;
import monitor.ForegroundAppMonitor;
import ora.lib.applock.business.lockingscreen.FloatWindowLockingScreen;
import ora.lib.applock.business.lockingscreen.LockingScreenManager2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.PhoneTraffic;
import start.StartApp;

/** App lock with a PIN: the owner picks an app the first use didn't offer; opening it asks for the PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class AppLockPinTest {
    @Test
    public void aPickedAppAsksForThePin() throws InterruptedException {
        // Clears "storage" so a value left by another test does not reach this launch.
        System.clearProperty("storage");
        System.setProperty("apps", "com.whatsapp,com.example.maps");
        System.setProperty("grant", "usage,overlay");
        try {
            Activity a = StartApp.launch();
            a = tap(a, "More");
            a = tap(a, "App Lock");
            a = tap(a, "btn_enable");
            a = tap(a, "tv_switch_lock_type");
            // Dial pad keys by position: 0..8 are 1..9, 11 the check key.
            press(StartApp.find(a.getWindow().getDecorView(), "dialpad"), 0, 1, 4, 7, 11);
            // The same PIN entered a second time confirms it.
            press(StartApp.find(a.getWindow().getDecorView(), "dialpad"), 0, 1, 4, 7, 11);
            a = tap(a, "tv_skip");
            a = tap(a, "OK");
            // The select icon scoped inside the row labelled Maps, which is the com.example.maps
            // entry.
            View pick = StartApp.scoped(a.getWindow().getDecorView(), "Maps>iv_select");
            assertNotNull(pick);
            pick.performClick();
            // The pick is saved, and the monitor told, on threads of their own.
            for (int i = 0; i < 30 && !LockExemptions.getInstance().lockedPackages.contains("com.example.maps"); i++) a = StartApp.waitFor(a, 1);
            // The floating lock screen held by the LockingScreenManager2 singleton, the same
            // object the foreground monitor shows and hides.
            FloatWindowLockingScreen lock = LockingScreenManager2.getInstance(a).helper;
            // Records an ACTIVITY_RESUMED usage event for the package. The polls below give the
            // monitor up to 30 settles to see it and raise the lock.
            resumed("com.example.maps");
            for (int i = 0; i < 30 && !lock.isShowing(); i++) StartApp.settle();
            assertTrue(lock.isShowing());
            assertEquals("com.example.maps", lock.packageName);
            // Digits 1, 2, 3 and the check key form a wrong PIN, so the lock must stay.
            press(lock.lockingView.dialPad, 0, 1, 2, 3, 11);
            assertTrue(lock.isShowing());
            // The right digits 1, 2, 5, 8 with no check key: the lock is expected to lift once the
            // last matching digit is entered.
            press(lock.lockingView.dialPad, 0, 1, 4, 7);
            for (int i = 0; i < 30 && lock.isShowing(); i++) StartApp.settle();
            assertFalse(lock.isShowing());
        } finally {
            if (ForegroundAppMonitor.instance != null) ForegroundAppMonitor.instance.stopMonitor();
            System.clearProperty("apps");
            System.clearProperty("grant");
        }
    }

    // Clicks dial-pad children by their index in the ViewGroup, which is a position and not the
    // digit shown, then settles once after the whole sequence.
    private static void press(View pad, int... keys) {
        for (int k : keys) ((ViewGroup) pad).getChildAt(k).performClick();
        StartApp.settle();
    }
}
