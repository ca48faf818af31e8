/*
 * Walks the app diary from the More tab on a fake phone built by Phone.start with the listed
 * packages and the usage grant. The first test checks the day's totals and last-use times against
 * fixed usage sessions, and checks that Apply keeps the report time shown. The second leaves the
 * diary and checks that its DialogController pages dropped their presenters. Phone.done in each
 * finally block resets the fake phone for the next test.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import presenter.DialogController;
import start.StartApp;

/**
 * App diary: the day's use of each app from the usage stats (app n: n + 1 sessions of (n + 1) * 5 minutes), and its
 * settings, where Apply on the time dialog keeps the time shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class AppDiaryTest {
    @Test
    public void todaysUseAndTheReportTime() {
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "usage");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "App diary");
            a = Phone.await(a, x -> Phone.find(x, "Maps") != null);
            // A dialog may open over the diary first; its second button dismisses it.
            if (StartApp.dialog() != null) a = Phone.tap(a, "button2");
            // Chess 5 min, Maps 2 x 10 min.
            assertEquals("25 min", Phone.text(a, "tv_app_usage_time"));
            assertEquals("20 min", Phone.text(a, "Maps>tv_total_used_time"));
            // Each app's last use: Chess's session ended 10 minutes before Maps'.
            String chess = Phone.text(a, "Chess>tv_last_used_time_stamp").substring(11);
            assertEquals(java.time.LocalTime.parse(chess).plusMinutes(10).toString(), Phone.text(a, "Maps>tv_last_used_time_stamp").substring(11));

            a = Phone.tap(a, "Settings");
            a = Phone.tap(a, "Daily report time");
            // button1 applies the dialog unchanged, so the 20:00 it showed stays.
            a = Phone.tap(a, "button1");
            assertEquals("20:00", Phone.text(a, "Daily report time>th_tv_list_item_value"));
        } finally {
            Phone.done();
        }
    }

    @Test
    public void leavingTheDiaryDestroysItsPagesPresenters() {
        try {
            Activity a = Phone.start("com.example.chess", "usage");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "App diary");
            a = Phone.await(a, x -> Phone.find(x, "Chess") != null);
            if (StartApp.dialog() != null) a = Phone.tap(a, "button2");
            List<DialogController<?>> pages = new ArrayList<>();
            for (Fragment page : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (page instanceof DialogController) pages.add((DialogController<?>) page);
            }
            assertFalse(pages.isEmpty());
            // Back leaves the diary; the presenters of the pages saved above must then be null.
            Phone.back(a);
            for (DialogController<?> page : pages) assertNull(page.getClass().getSimpleName(), page.presenterHolder.presenter);
        } finally {
            Phone.done();
        }
    }
}
