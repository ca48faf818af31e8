package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots the app as Android does, from the manifest's launcher, prints the texts of
 * the visible views, writes target/screen-N.png, then takes the taps given in -Dtaps (view ids or texts, comma
 * separated), printing and picturing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private Activity current;
    private int shots;

    @Test
    public void start() throws Exception {
        current = launch();
        show("start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            View v = find(current.getWindow().getDecorView(), tap.trim());
            if (v == null) {
                System.out.println("no view shows \"" + tap.trim() + "\"");
                continue;
            }
            v.performClick();
            settle();
            show("tap " + tap.trim());
        }
    }

    /** Builds the manifest's launcher activity, then each activity that the current one starts. */
    static Activity launch() {
        // Frames come only as the clock is moved (settle): an animation that restarts itself would otherwise never let the looper go idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        Activity a = build(main.setClassName(app, found.get(0).activityInfo.name));
        // The launcher moves on by itself once its progress has run: up to ten seconds of its clock.
        for (int i = 0; i < 10 && Shadows.shadowOf(a).peekNextStartedActivity() == null; i++) settle();
        return follow(a);
    }

    static Activity follow(Activity a) {
        for (int i = 0; i < 5; i++) {
            Intent next = Shadows.shadowOf(a).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            a = build(next);
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private void show(String step) throws Exception {
        current = follow(current);
        System.out.println("== " + step + ": " + current.getClass().getName());
        texts(current.getWindow().getDecorView());
        View root = current.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/screen-" + (shots++) + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("   picture: " + f.getPath());
    }

    static void texts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + name(v) + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }

    static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** The shown view whose id name or text is {@code what}; a text's view clicks through its nearest clickable parent. */
    static View find(View v, String what) {
        if (!v.isShown()) return null;
        boolean match = name(v).equals(what)
                || (v instanceof TextView && what.contentEquals(((TextView) v).getText()))
                || what.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription());
        if (match) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }
}
