package j32;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import start.StartApp;

/** Scratch walk (j32) with real time for worker threads; removed before the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class J32Walk {
    int shot;
    @Test
    @SuppressWarnings("unchecked")
    public void walk() throws Exception {
        if (System.getProperty("log") != null) ShadowLog.stream = System.out;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        Activity a = StartApp.launch();
        show(a, "start");
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) continue;
            if (step.startsWith("sleep:")) {
                for (int i = 0; i < Integer.parseInt(step.substring(6)) * 4; i++) { Thread.sleep(250); StartApp.settle(); a = StartApp.follow(a); }
            } else if (step.equals("notif")) {
                notifs(a);
            } else if (step.startsWith("pi:")) {
                android.app.NotificationManager nm = a.getSystemService(android.app.NotificationManager.class);
                android.app.Notification n = org.robolectric.Shadows.shadowOf(nm).getAllNotifications().get(0);
                android.widget.FrameLayout host = new android.widget.FrameLayout(a);
                View applied = n.bigContentView.apply(a, host);
                int id = a.getResources().getIdentifier(step.substring(3), "id", a.getPackageName());
                View v = applied.findViewById(id);
                System.out.println("click " + step + " -> " + v);
                v.performClick(); StartApp.settle();
                android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
                System.out.println("   started: " + next);
                if (next != null) {
                    a = org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                    for (int i = 0; i < 4; i++) { Thread.sleep(250); StartApp.settle(); a = StartApp.follow(a); }
                }
            } else if (step.equals("toolbarcard")) {
                View t = findText(a.getWindow().getDecorView(), "Toolbar");
                View btn = null;
                for (View p = t; p != null && btn == null; p = p.getParent() instanceof View ? (View) p.getParent() : null) btn = StartApp.find(p, "btn_positive");
                System.out.println("toolbar card button: " + btn);
                if (btn != null) { btn.performClick(); StartApp.settle(); }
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

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = findText(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    static void notifs(Activity a) {
        android.app.NotificationManager nm = a.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : org.robolectric.Shadows.shadowOf(nm).getAllNotifications()) {
            System.out.println("   notification " + n.getChannelId() + " ongoing=" + ((n.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0));
            for (android.widget.RemoteViews rv : new android.widget.RemoteViews[] {n.contentView, n.bigContentView}) {
                if (rv == null) continue;
                android.widget.FrameLayout host = new android.widget.FrameLayout(a);
                View applied = rv.apply(a, host);
                host.addView(applied);
                host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
                host.layout(0, 0, 1080, 400);
                dump(applied, "      ");
            }
        }
    }

    static void dump(View v, String pre) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        if (v instanceof android.widget.TextView) System.out.println(pre + name + ": " + ((android.widget.TextView) v).getText());
        else if (v.getId() > 0) System.out.println(pre + name);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), pre);
    }

    void show(Activity a, String step) throws Exception {
        System.out.println("== " + step + ": " + a.getClass().getName());
        StartApp.texts(a.getWindow().getDecorView());
        android.app.Dialog d = StartApp.dialog();
        if (d != null) { System.out.println("   dialog:"); StartApp.texts(d.getWindow().getDecorView()); }
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/work/b-j32/walk-" + (shot++) + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
}
