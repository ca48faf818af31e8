/*
 * Static helpers that act as the phone's owner for the tooljobs tests. They find views by text or
 * id name, read TextViews, tap, go back and wait, with all the stepping done through StartApp.
 * Every step that can change the screen returns the activity StartApp.follow reports as current,
 * and callers must keep using that return value. start passes the phone's setup through the apps,
 * grant and storage system properties before launching; done clears apps and grant, so the next
 * test begins without them. Lookups try the shown dialog's window first and then the activity's
 * window.
 */
package tooljobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import java.util.function.Predicate;
import start.StartApp;

/** The owner's taps for the tooljobs jobs' tests, through the start command's helpers. */
final class Phone {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private Phone() {}

    /** The shown dialog's window, else the activity's. */
    static View screen(Activity a) {
        // StartApp.dialog() tells which dialog is showing; if it has no window, the activity's
        // window is used instead.
        Dialog d = StartApp.dialog();
        return d != null && d.getWindow() != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    static View find(Activity a, String what) {
        // Views behind a dialog stay reachable through the second lookup in the activity's own
        // window.
        View v = StartApp.scoped(screen(a), what);
        return v != null ? v : StartApp.scoped(a.getWindow().getDecorView(), what);
    }

    /** The text of the shown TextView with id name {@code id}; {@code A>id}: within the view A names or its nearest parent holding one. */
    static String text(Activity a, String what) {
        // The split stops at the first >, so in a path like A>B>C the id searched for is B>C.
        String[] p = what.split(">", 2);
        // If A names no view, from is null, the loop is skipped, and the call fails with the
        // AssertionError below.
        View from = p.length == 2 ? find(a, p[0]) : screen(a);
        // The search climbs one parent at a time and searches each one's whole subtree, so the
        // nearest ancestor holding the id wins; for Maps>tv_total_used_time, Maps' label has no
        // such child, but its row does.
        for (View v = from; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            TextView t = textView(v, p[p.length - 1]);
            if (t != null) return t.getText().toString();
        }
        throw new AssertionError("no text shows " + what);
    }

    private static TextView textView(View v, String id) {
        // A hidden view and everything below it are skipped, so rows of a collapsed group or a
        // hidden tab never match.
        if (!v.isShown()) return null;
        // NO_ID is checked first, because getResourceEntryName throws for an id that has no
        // resource.
        if (v instanceof TextView && v.getId() != View.NO_ID && id.equals(v.getResources().getResourceEntryName(v.getId()))) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            // The children are searched depth-first in child order, so the first match in layout
            // order is returned.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((android.view.ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Activity tap(Activity a, String what) {
        // A step before this one may have started a new activity, so the current one is fetched
        // before drawing.
        a = StartApp.follow(a);
        // The views are drawn first so that they are laid out and shown; the search relies on
        // isShown.
        StartApp.draw(a.getWindow().getDecorView());
        View v = find(a, what);
        assertNotNull("no view shows " + what, v);
        v.performClick();
        // Settling runs the work the click posted; the activity in front afterwards is what the
        // caller continues with.
        StartApp.settle();
        return StartApp.follow(a);
    }

    static Activity back(Activity a) {
        // onBackPressed is called on the given activity directly, with no follow before it.
        a.onBackPressed();
        StartApp.settle();
        return StartApp.follow(a);
    }

    /** Moves the phone's clock (background threads run meanwhile) until done holds, for up to 30 s. */
    static Activity await(Activity a, Predicate<Activity> done) {
        // The predicate can be tested up to 32 times, so it must have no side effects and must
        // cope with any activity type that shows up along the way.
        for (int i = 0; i < 30 && !done.test(a); i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        // StartApp.texts is called only when the wait has failed, just before the assertion fails.
        if (!done.test(a)) StartApp.texts(screen(a));
        assertTrue("waited in " + a.getClass().getSimpleName(), done.test(a));
        return a;
    }

    static Activity start(String apps, String grant) {
        // The storage property is cleared so that a value left by another test does not carry over
        // into this launch.
        System.clearProperty("storage");
        // apps is a comma-separated list of package names, where "" means none; grant names the
        // kinds of access to give, such as usage or storage.
        System.setProperty("apps", apps);
        System.setProperty("grant", grant);
        // The splash (after the first run's agreement) leads on to the main screen.
        return await(StartApp.launch(), x -> x instanceof phone.master.ui.activity.MainActivity);
    }

    static void done() {
        // Callers run done in a finally block, so these properties are cleared even after a failed
        // assertion; storage is cleared by start instead.
        System.clearProperty("apps");
        System.clearProperty("grant");
    }
}
