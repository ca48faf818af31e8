package lay2tmp;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Temporary (lay2): opens one activity, waits real time for background work, dumps its view tree. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class Lay2Debug {
    @Test
    public void open() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(System.getProperty("act"));
        Activity a = Robolectric.buildActivity(c).setup().get();
        for (int i = 0; i < 6; i++) {
            Thread.sleep(500);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String id;
        try { id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "?"; }
        String t = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
