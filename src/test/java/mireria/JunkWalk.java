package mireria;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/** Scratch walk (j24) with real time for worker threads; removed before the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class JunkWalk {
    int shot;
    @Test
    public void walk() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        Activity a = StartApp.launch();
        show(a, "start");
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) continue;
            if (step.equals("files")) {
                java.nio.file.Path root = android.os.Environment.getExternalStorageDirectory().toPath();
                try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(root)) {
                    all.forEach(p -> System.out.println("   file: " + root.relativize(p) + (java.nio.file.Files.isDirectory(p) ? "/" : " " + p.toFile().length())));
                }
                continue;
            }
            if (step.equals("sysclear")) {
                java.io.File data = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data");
                for (java.io.File pkg : data.listFiles()) { java.io.File c = new java.io.File(pkg, "cache"); if (c.exists()) { try (java.util.stream.Stream<java.nio.file.Path> w = java.nio.file.Files.walk(c.toPath())) { w.sorted(java.util.Comparator.reverseOrder()).filter(p -> !p.equals(c.toPath())).forEach(p -> p.toFile().delete()); } } }
                org.robolectric.Shadows.shadowOf(a).receiveResult(new android.content.Intent("android.os.storage.action.CLEAR_APP_CACHE"), -1, null);
                StartApp.settle(); a = StartApp.follow(a); show(a, step);
                continue;
            }
            if (step.startsWith("sleep:")) {
                for (int i = 0; i < Integer.parseInt(step.substring(6)) * 4; i++) { Thread.sleep(250); StartApp.settle(); a = StartApp.follow(a); }
            } else if (step.equals("back")) {
                a.onBackPressed(); StartApp.settle();
            } else {
                android.app.Dialog d = StartApp.dialog();
                View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
                View v = StartApp.find(root, step);
                if (v == null) { System.out.println("no view " + step); continue; }
                v.performClick(); StartApp.settle();
            }
            a = StartApp.follow(a);
            show(a, step);
        }
    }

    void show(Activity a, String step) throws Exception {
        if (a instanceof ora.lib.mireria.ui.activity.CleanJunkActivity) {
            ora.lib.mireria.ui.activity.CleanJunkActivity c = (ora.lib.mireria.ui.activity.CleanJunkActivity) a;
            System.out.println("   [dbg] animDone=" + c.isAnimCompleted + " tcav vis=" + c.taskCompleteAnimView.getVisibility() + " finished=" + c.taskCompleteAnimView.finished + " w=" + c.taskCompleteAnimView.getWidth() + " frag=" + c.interstitialFragment + " result=" + c.cleanResultInfo);
        }
        System.out.println("== " + step + ": " + a.getClass().getName());
        StartApp.texts(a.getWindow().getDecorView());
        android.app.Dialog d = StartApp.dialog();
        if (d != null) { System.out.println("   dialog:"); StartApp.texts(d.getWindow().getDecorView()); }
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/work/b-j24/walk-" + (shot++) + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
}
