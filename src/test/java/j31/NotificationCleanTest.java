package j31;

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
        // The cleaner and its database are kept per process: a fresh phone gets fresh ones.
        app.telsara.TelsaRaManager.instance = null;
        dz.NotificationConfigDatabase.instance = null;
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "notification");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Notification cleaner");
            a = Phone.tap(a, "btn_open_clean");
            a = Phone.tap(a, "btn_enable");
            a = Phone.tap(a, "sw_enable");
            a = Phone.back(a);
            StartApp.notify("com.example.chess", "Your move");
            StartApp.notify("org.demo.maps", "Traffic ahead");
            a = Phone.await(a, x -> x instanceof TelsaRaMainActivity && ((TelsaRaMainActivity) x).adapter.getItemCount() >= 2);
            assertEquals("Traffic ahead", Phone.text(a, "tv_desc"));

            a = Phone.tap(a, "btn_clean_all");
            a = Phone.await(a, x -> ((TelsaRaMainActivity) x).cleanResultText.isShown());
            assertEquals("2 junk notifications cleaned", ((TelsaRaMainActivity) a).cleanResultText.getText().toString());
        } finally {
            Phone.done();
        }
    }
}
