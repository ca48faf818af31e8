package j28;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/** Scratch walk (j28), removed before the report. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class J28Scratch {
    static Activity tap(Activity a, String what) {
        a = StartApp.follow(a);
        android.app.Dialog d = StartApp.dialog();
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        View v = StartApp.scoped(root, what);
        System.out.println("tap " + what + " -> " + v);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        StartApp.settle();
        return StartApp.follow(a);
    }
    static Activity wait(Activity a, int s) throws Exception {
        for (int i = 0; i < s * 5; i++) { Thread.sleep(160); StartApp.settle(); }
        return StartApp.follow(a);
    }
    @Test
    public void walk() throws Exception {
        System.setProperty("storage", "/work/input/j28");
        System.setProperty("grant", "storage");
        Activity a = StartApp.launch();
        a = tap(a, "More");
        a = tap(a, "Screenshot cleaner");
        a = wait(a, 3);
        a = tap(a, "v_select_all_area");
        a = tap(a, "btn_clean");
        a = tap(a, "Clean");
        a = wait(a, 2);
        a = tap(a, "Recycle bin");
        a = wait(a, 2);
        a = tap(a, "pcb_select");
        a = tap(a, "Restore");
        a = wait(a, 2);
        System.out.println("restored? " + ((ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity) a).mHasRestoredInAnyWay);
        System.out.println("before finishing " + a.isFinishing());
        a.setResult(257);
        System.out.println("after setResult " + org.robolectric.Shadows.shadowOf(a).getResultCode());
        a.finish();
        System.out.println("finishing " + a.isFinishing() + " result " + org.robolectric.Shadows.shadowOf(a).getResultCode());
        a = StartApp.follow(a);
        a = wait(a, 2);
        System.out.println("now " + a);
        StartApp.texts(a.getWindow().getDecorView());
        System.out.println(java.util.Arrays.toString(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").list()));
    }
}
