/*
 * Drives the premium upgrade from the main screen's title bar through to the restore action and
 * checks that no licence results. Views are found by their text and clicked. Bounded settle loops
 * wait for the dialog and the toast, which arrive asynchronously. The test ends by reading the
 * static licence check, so each screen must have appeared before the next lookup.
 */
package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.PopupWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import app.support.LicenseChecker;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import start.StartApp;

/**
 * The title bar's upgrade opens the licence screen; against the billing stand-in it tells that billing is unavailable, and
 * restoring asks the licence server's stand-in, which grants nothing: the app stays unlicensed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class LicenseUpgradeTest {
    @Test
    public void upgradeFindsBillingUnavailableAndRestoreGrantsNothing() {
        Activity main = StartApp.launch();
        StartApp.find(main.getWindow().getDecorView(), "Upgrade to premium").performClick();
        Activity upgrade = StartApp.follow(main);
        assertEquals(AppLicenseUpgradeActivity.class, upgrade.getClass());
        // The billing dialog only shows after asynchronous work, so this settles up to 30 times
        // until a dialog carrying that text exists. The bound lets the assertion below fail
        // instead of hanging.
        for (int i = 0; i < 30 && (StartApp.dialog() == null || StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Billing unavailable") == null); i++) StartApp.settle();
        assertNotNull(StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Billing unavailable"));
        // The dialog is dismissed and settled away first, so the upgrade screen's own views can be
        // reached for the menu click.
        StartApp.find(StartApp.dialog().getWindow().getDecorView(), "OK").performClick();
        StartApp.settle();

        StartApp.find(upgrade.getWindow().getDecorView(), "More").performClick();
        // The More button opens a popup rather than a dialog, so its content is taken from the
        // application's latest popup window.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StartApp.find(menu.getContentView(), "Restore purchase").performClick();
        // Restore answers with a toast, which is polled for by its text for the same 30 rounds.
        for (int i = 0; i < 30 && !"No premium purchase found".equals(ShadowToast.getTextOfLatestToast()); i++) StartApp.settle();
        assertEquals("No premium purchase found", ShadowToast.getTextOfLatestToast());
        // The licence check is read only after the toast, once the restore has finished.
        assertFalse(LicenseChecker.isLicensed());
    }
}
