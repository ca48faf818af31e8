package securebrowser;

import android.app.Activity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import start.StartApp;

/** Scratch walk (j27): StartApp's steps, plus sleep:N (real seconds); removed before the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class BrowserWalk {
    @Test
    @SuppressWarnings("unchecked") public void walk() throws Exception {
        StartApp s = new StartApp();
        Field cur = StartApp.class.getDeclaredField("current");
        cur.setAccessible(true);
        Method step = StartApp.class.getDeclaredMethod("step", String.class);
        step.setAccessible(true);
        Method show = StartApp.class.getDeclaredMethod("show", String.class);
        show.setAccessible(true);
        cur.set(s, StartApp.launch());
        if (System.getProperty("log") != null) ShadowLog.stream = System.out;
        for (String tap : System.getProperty("walk", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            if (tap.equals("pages")) {
                pages(((Activity) cur.get(s)).getWindow().getDecorView());
            } else if (tap.startsWith("pop:")) {
                Object g = android.view.WindowManagerGlobal.getInstance();
                Field f = g.getClass().getDeclaredField("mViews");
                f.setAccessible(true);
                java.util.List<android.view.View> views = (java.util.List<android.view.View>) f.get(g);
                android.view.View top = views.get(views.size() - 1);
                StartApp.texts(top);
                android.view.View v = StartApp.find(top, tap.substring(4));
                System.out.println("pop " + tap + " -> " + v);
                if (v != null) v.performClick();
                StartApp.settle();
                show.invoke(s, tap);
            } else if (tap.startsWith("sleep:")) {
                for (int i = 0; i < 2 * Integer.parseInt(tap.substring(6)); i++) { Thread.sleep(500); StartApp.settle(); }
                show.invoke(s, tap);
            } else if ((Boolean) step.invoke(s, tap.trim())) show.invoke(s, tap.trim());
        }
    }

    static void pages(android.view.View v) {
        if (v instanceof android.webkit.WebView) org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).performSuccessfulPageLoadClientCallbacks();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) pages(((android.view.ViewGroup) v).getChildAt(i));
    }
}
