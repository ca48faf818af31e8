package mireria;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/** Scratch walk (j24), removed before the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class JunkWalk {
    @Test
    public void walk() throws Exception {
        System.setProperty("grant", "storage,usage");
        Activity a = StartApp.launch();
        StartApp.find(a.getWindow().getDecorView(), "btn_clean").performClick();
        StartApp.settle();
        a = StartApp.follow(a);
        System.out.println("now " + a);
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 100 && a instanceof ora.lib.mireria.ui.activity.PrepareScanJunkActivity; i++) { Thread.sleep(50); StartApp.settle(); a = StartApp.follow(a); }
        System.out.println("took " + (System.currentTimeMillis() - t0));
        System.out.println("now " + a);
        if (a instanceof ora.lib.mireria.ui.activity.PrepareScanJunkActivity) {
            Object p = ((ora.lib.mireria.ui.activity.PrepareScanJunkActivity) a).presenterDelegate.getPresenter();
            ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter pp = (ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter) p;
            System.out.println("scanTask " + pp.scanTask + " handler " + pp.handler);
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] st = t.getStackTrace();
            for (StackTraceElement e : st) if (e.getClassName().startsWith("app.scan") || e.getClassName().startsWith("scanrunner")) { System.out.println(t + " " + java.util.Arrays.toString(st).replace(", ", "\n  ")); break; }
        }
    }
}
