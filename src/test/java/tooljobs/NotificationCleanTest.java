/*
 * Turns on the notification cleaner, has two other apps post notifications, checks the newest one
 * on top of the list, and cleans them all. The notification grant passed to Phone.start lets the
 * enable steps go through. StartApp.notify puts each post in place, and the settle after each one
 * spaces them, so the list order is fixed.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/** Notification cleaner: once enabled, the other apps' notifications are caught and listed, and Clean removes them all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class NotificationCleanTest {
    @Test
    public void caughtNotificationsAreListedAndCleaned() {
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "notification");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Notification cleaner");
            a = Phone.tap(a, "btn_open_clean");
            a = Phone.tap(a, "btn_enable");
            // Tapping sw_enable turns the cleaner on; the back press then returns to its main
            // screen.
            a = Phone.tap(a, "sw_enable");
            a = Phone.back(a);
            // Other apps post, a moment apart, as the start command's notify steps do.
            StartApp.notify("com.example.chess", "Your move");
            // Settling between the two posts gives them distinct times; without it, the order of
            // the two rows would not be fixed.
            StartApp.settle();
            StartApp.notify("org.demo.maps", "Traffic ahead");
            StartApp.settle();
            // The test waits until the adapter holds at least both caught notifications.
            a = Phone.await(a, x -> x instanceof TelsaRaMainActivity && ((TelsaRaMainActivity) x).adapter.getItemCount() >= 2);
            // Without a > scope, text returns the first shown tv_desc in layout order, the top
            // row, which is Maps' later post.
            assertEquals("Traffic ahead", Phone.text(a, "tv_desc"));

            a = Phone.tap(a, "btn_clean_all");
            a = Phone.await(a, x -> ((TelsaRaMainActivity) x).cleanResultText.isShown());
            // Two notifications were caught, and the count in the result text matches them.
            assertEquals("2 junk notifications cleaned", ((TelsaRaMainActivity) a).cleanResultText.getText().toString());
        } finally {
            Phone.done();
        }
    }
}
