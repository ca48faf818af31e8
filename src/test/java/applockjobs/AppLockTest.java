/*
 * Walks app lock from the More tab on a fake phone whose installed apps and granted permissions
 * come from the apps and grant system properties. The first test sets a pattern and locks two
 * apps. It fakes an app coming to the front by adding an ACTIVITY_RESUMED usage event, then checks
 * that the floating lock screen opens, stays up on a wrong pattern, closes on the right one, and
 * later shows a fake crash once disguise is on. The second test checks the permission guide shown
 * without the overlay grant. The third checks that a settings screen recreated while locked starts
 * the pattern check. Every test stops the static ForegroundAppMonitor instance so it does not
 * outlive the test, and the first two also clear the properties they set. The helpers share
 * StartApp's settle and follow to keep the main looper and the current activity in step.
 */
package applockjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.lock.LockExemptions;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import applock.ui.adapter.AppListAdapter;
import monitor.ForegroundAppMonitor;
import ora.lib.applock.business.lockingscreen.FloatWindowLockingScreen;
import ora.lib.applock.business.lockingscreen.LockingScreenManager2;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.activity.ConfirmLockPatternActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUsageStatsManager;
import start.PhoneTraffic;
import start.StartApp;

/**
 * App lock from More: the first use sets a pattern for the apps picked; then a locked app coming to the front is
 * covered by the lock, which a wrong pattern keeps and the right one lifts; disguised, it first shows a fake crash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class AppLockTest {
    @Test
    public void firstUseSetsThePatternAndALockedAppAsksForIt() throws InterruptedException {
        // Clears any storage folder that another test set, so this phone uses none.
        System.clearProperty("storage");
        // The fake phone's installed apps, which the lists show as Whatsapp and Katana.
        System.setProperty("apps", "com.whatsapp,com.facebook.katana");
        // usage lets the monitor read usage events; overlay is the grant whose absence the second
        // test checks.
        System.setProperty("grant", "usage,overlay");
        try {
            Activity a = StartApp.launch();
            a = tap(a, "More");
            a = tap(a, "App Lock");
            assertTrue(a instanceof InitAppLockActivity);
            // Nothing picked at first ("Lock (0)"): the apps are locked from the main list later.
            a = tap(tap(a, "Whatsapp>iv_select"), "Katana>iv_select");
            a = tap(a, "btn_enable");
            // The pattern is drawn twice, once to set it and once to confirm it; cells 1, 2, 3, 6
            // unlock the app later.
            draw(StartApp.find(a.getWindow().getDecorView(), "pattern_lock_view"), 1, 2, 3, 6);
            draw(StartApp.find(a.getWindow().getDecorView(), "pattern_lock_view"), 1, 2, 3, 6);
            a = tap(a, "btn_confirm");
            a = tap(a, "tv_skip");
            assertTrue(a instanceof AppLockMainActivity);
            // Back from another screen the list loads again, each app once.
            a = tap(a, "btn_action");
            a.onBackPressed();
            StartApp.settle();
            a = StartApp.follow(a);
            // Two entries, not four, show that the reload replaced the list instead of appending
            // to it.
            assertEquals(2, ((AppListAdapter) ((RecyclerView) StartApp.find(a.getWindow().getDecorView(), "rv_apps")).getAdapter()).apps.size());
            // Locking happens here from the main list, one tap per app.
            a = tap(tap(a, "Whatsapp>iv_select"), "Katana>iv_select");
            // Locking may not land at once, so this waits in up to 30 one-second steps until
            // Katana, the last app tapped, is in the locked set.
            for (int i = 0; i < 30 && !LockExemptions.getInstance().lockedPackages.contains("com.facebook.katana"); i++) a = StartApp.waitFor(a, 1);

            // One lock object serves both locked apps below, so it is read once and checked after
            // each switch.
            FloatWindowLockingScreen lock = LockingScreenManager2.getInstance(a).helper;
            // Fakes Whatsapp coming to the front through the usage events the monitor reads.
            resumed("com.whatsapp");
            // The lock appears only after the monitor notices the event, so the looper is settled
            // up to 30 times.
            for (int i = 0; i < 30 && !lock.isShowing(); i++) StartApp.settle();
            assertTrue(lock.isShowing());
            assertEquals("com.whatsapp", lock.packageName);
            // A wrong pattern, 1, 4, 7, 8, leaves the lock up.
            draw(lock.lockingView.patternLockView, 1, 4, 7, 8);
            assertTrue(lock.isShowing());
            // The pattern set above lifts the lock.
            draw(lock.lockingView.patternLockView, 1, 2, 3, 6);
            assertFalse(lock.isShowing());

            // Disguise, turned on through its guide, covers a locked app with a fake crash first.
            a = tap(a, "Advanced");
            a = tap(a, "Disguise");
            a = tap(a, "btn_try");
            // The trial's OK button takes a long press, not a click.
            StartApp.find(a.getWindow().getDecorView(), "btn_ok").performLongClick();
            StartApp.settle();
            a = StartApp.follow(a);
            // Katana was locked above, so bringing it to the front opens the same lock object.
            resumed("com.facebook.katana");
            for (int i = 0; i < 30 && !lock.isShowing(); i++) StartApp.settle();
            assertTrue(lock.isShowing());
            View crash = StartApp.find(lock.rootView, "tv_message");
            assertNotNull(crash);
            assertTrue(crash.isShown());
            // The fake crash names the app by its label.
            assertEquals("Unfortunately, Katana has stopped.", ((android.widget.TextView) crash).getText().toString());
        } finally {
            // ForegroundAppMonitor.instance is static, so it is stopped here even when an
            // assertion fails, before the next test starts.
            if (ForegroundAppMonitor.instance != null) ForegroundAppMonitor.instance.stopMonitor();
            System.clearProperty("apps");
            System.clearProperty("grant");
        }
    }

    @Test
    public void withoutTheOverlayGrantTheGuideShowsTheAppToEnable() throws InterruptedException {
        System.clearProperty("storage");
        System.setProperty("apps", "com.whatsapp");
        // Only usage is granted, so overlay is missing and Continue opens the guide.
        System.setProperty("grant", "usage");
        try {
            Activity a = tap(tap(StartApp.launch(), "More"), "App Lock");
            a = tap(a, "btn_enable");
            draw(StartApp.find(a.getWindow().getDecorView(), "pattern_lock_view"), 1, 2, 3, 6);
            draw(StartApp.find(a.getWindow().getDecorView(), "pattern_lock_view"), 1, 2, 3, 6);
            a = tap(tap(tap(a, "btn_confirm"), "tv_skip"), "Continue");
            assertTrue(a instanceof CommonGuideDialogActivity);
            // the picture's row: the app's icon and name, where to find it in the system's list
            View row = (View) StartApp.find(a.getWindow().getDecorView(), "iv_select").getParent();
            // The guide names this app as the one to look for in the system's list.
            assertEquals("Phone Master", ((android.widget.TextView) StartApp.find(row, "tv_app_name")).getText().toString());
            assertNotNull(((android.widget.ImageView) StartApp.find(row, "iv_app_icon")).getDrawable());
        } finally {
            if (ForegroundAppMonitor.instance != null) ForegroundAppMonitor.instance.stopMonitor();
            System.clearProperty("apps");
            System.clearProperty("grant");
        }
    }

    @Test
    public void aLockScreenRecreatedWhileAwayStillAsksForThePattern() {
        StartApp.launch();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A stored pattern hash gives the lock a pattern to ask for.
        app.getSharedPreferences("app_lock", 0).edit().putString("pattern_code_hash", "1236").commit();
        // Marks the app as not unlocked, so any lock screen must ask.
        BaseAppLockActivity.isUnlockedGlobally = false;
        // The settings screen is left for another app, and recreated (a configuration change) before the owner returns.
        ActivityController<AppLockSettingsActivity> shown = Robolectric.buildActivity(AppLockSettingsActivity.class).setup();
        StartApp.settle();
        StartApp.settle();
        // Pause and stop stand in for the owner leaving the screen for another app.
        shown.pause().stop();
        StartApp.settle();
        android.os.Bundle state = new android.os.Bundle();
        // The saved state goes to the new instance, as Android does after a configuration change.
        shown.saveInstanceState(state).destroy();
        ActivityController<AppLockSettingsActivity> again = Robolectric.buildActivity(AppLockSettingsActivity.class).setup(state);
        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains every started intent, so the check passes whether the pattern screen was started
        // first or later.
        for (android.content.Intent i; (i = Shadows.shadowOf(again.get()).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        again.pause().stop().destroy();
        // Stopped before the assertion, so a failing check does not leave the monitor running.
        if (ForegroundAppMonitor.instance != null) ForegroundAppMonitor.instance.stopMonitor();
        assertTrue(started.toString(), started.contains(ConfirmLockPatternActivity.class.getName()));
    }

    // Taps the view matched by what, searching the open dialog before the activity, and returns
    // the activity on top afterwards.
    static Activity tap(Activity a, String what) {
        // Follows first, so a stale activity passed in is swapped for the current one.
        a = StartApp.follow(a);
        android.app.Dialog d = StartApp.dialog();
        // An open dialog covers the activity, so its views get the first match.
        View v = d != null ? StartApp.scoped(d.getWindow().getDecorView(), what) : null;
        if (v == null) v = StartApp.scoped(a.getWindow().getDecorView(), what);
        assertNotNull("no view shows " + what, v);
        // A user can't tap a disabled view, so the helper fails instead of clicking it.
        assertTrue(what + " is disabled", v.isEnabled());
        v.performClick();
        StartApp.settle();
        return StartApp.follow(a);
    }

    /** The package's activity comes to the front, as Android records it in the usage events. */
    static void resumed(String pkg) {
        UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        // The event is stamped with the current time, so it counts as the latest foreground
        // change.
        Shadows.shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    /** A finger drawn through the cells of the pattern view, as the start command's pattern step draws it. */
    private static void draw(View v, int... cells) {
        StartApp.pattern(v, cells);
        StartApp.settle();
    }
}
