/*
 * Helpers that the device tests share to act on and read a Robolectric screen. tap clicks a view
 * found by label in the top window, and await polls with StartApp.settle until a view appears.
 * text and texts gather the shown TextView contents for an id, and bytes turns a shown size back
 * into bytes so tests can compare sizes within a tolerance.
 */
package devicejobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import start.StartApp;

/** What these jobs' tests read off a screen and how they tap it. */
final class Screens {
    private Screens() {
    }

    static void tap(Activity a, String what) {
        // An open dialog covers the screen, so the tap goes to the dialog's window when there is
        // one.
        android.app.Dialog d = StartApp.dialog();
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        // A frame runs the scrolls the moved clock has finished (a tab's page coming in), as before a finger's tap.
        StartApp.draw(root);
        StartApp.find(root, what).performClick();
        StartApp.settle();
    }

    /** Moves the phone's clock (and lets background threads run) until the screen shows {@code what}. */
    static Activity await(Activity a, String what) {
        for (int i = 0; i < 60 && StartApp.find(a.getWindow().getDecorView(), what) == null; i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        return a;
    }

    static String text(Activity a, int id) {
        List<String> all = texts(a.getWindow().getDecorView(), id);
        // Returns null when no shown view has that id.
        return all.isEmpty() ? null : all.get(0);
    }

    /** The shown texts of the views with that id, in screen order. */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // When a view is not shown, its whole subtree is left out, children included.
        if (!v.isShown()) return out;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // The walk is depth first, parent before children and children in index order, which
            // gives the list its order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** A size as the app writes it ("83.8 MB"), in bytes. */
    static double bytes(String size) {
        // The text must be a number and a unit separated by one space. The unit letter's place in
        // "KMGT", plus one, is the power of 1024: "83.8 MB" gives 1+1=2, so 83.8 × 1048576 ≈
        // 87870669. "512 B" gives -1+1=0, so the result is 512.
        String[] p = size.split(" ");
        int unit = "KMGT".indexOf(p[1].charAt(0)) + 1;
        return Double.parseDouble(p[0]) * Math.pow(1024, unit);
    }
}
