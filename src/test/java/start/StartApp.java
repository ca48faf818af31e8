/*
 * Drives an app inside Robolectric as a phone's owner would, from the single test start. launch
 * resets the shared statics, prepares the phone (phone, wifi, install, grant), builds the
 * manifest's launcher activity and follows it. Each comma-separated entry of the taps property
 * then runs through step and is printed and pictured by show. follow is the hub: it relaunches
 * recreated screens, runs services and jobs, fires page and download callbacks, and moves the
 * activity stack for starts, finishes and permission requests.
 */
package start;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start command (README): a phone as the app's host sees it. Before the start it mounts the external storage
 * (with -Dstorage=DIR copied in and indexed by a media store), installs -Dapps, gives the phone its storage size and
 * battery, and grants the special access named in -Dgrant. Then it boots the app as Android does, from the
 * manifest's launcher, prints the texts of the visible views, toasts and dialogs, writes screen-N.png, and takes the
 * steps of -Dtaps (comma separated): a view's id name or text to tap, {@code back}, {@code wait:N} (seconds),
 * {@code long:X} (long press), {@code type:TEXT} (into the focused or first text field), {@code enter},
 * {@code swipe:left} / {@code swipe:right}, {@code menu:TITLE} (options menu), {@code install:PKG} and
 * {@code notify:PKG:TEXT} (another app posts a notification), {@code seek:ID:N} (drags a seek bar to N),
 * {@code open:PKG} (the owner opens another app), {@code pattern:ID:1-2-3} (draws a lock pattern) and
 * {@code unlock} (the owner unlocks the phone), {@code notification:TEXT} (taps a posted notification by its title or text),
 * {@code copy:TEXT} (the owner copies a text), {@code download:URL} (a link the page offers for download is tapped). Pages load as far as a WebView's client hears.
 * Runtime permissions the app asks for are granted, as the owner taps Allow; services the app starts are run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class StartApp {
    // Activity controllers from bottom to top; the last one is the shown screen. build, follow and
    // relaunch keep it in step with the activities' starts and finishes.
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // Every service instance created here, in creation order. notify looks up its listener in this
    // list, and stop removes from it.
    private static final List<Object> services = new ArrayList<>();
    // Requested permissions matching this pattern are withheld at install. The leading .* lets any
    // prefix match, so ACCESS_FINE_LOCATION matches through LOCATION, while INTERNET matches
    // nothing and is granted.
    private static final String SPECIAL = ".*(SYSTEM_ALERT_WINDOW|MANAGE_EXTERNAL_STORAGE|PACKAGE_USAGE_STATS|WRITE_SETTINGS"
            + "|EXTERNAL_STORAGE|READ_MEDIA_.*|CAMERA|LOCATION|READ_PHONE_STATE|POST_NOTIFICATIONS|CONTACTS|RECORD_AUDIO)";
    // The activity the steps act on; it is refreshed through follow before each step and each
    // show.
    private Activity current;
    // shots numbers the screen-N.png pictures. toasts counts the toasts already printed, so show
    // prints each toast only once.
    private int shots, toasts;
    // Ids of pinned shortcuts already printed, so show reports each pin once.
    private final java.util.Set<String> shortcuts = new java.util.HashSet<>();

    @Test
    public void start() throws Exception {
        current = launch();
        show("start");
        String taps = System.getProperty("taps", "");
        // Blank entries, such as one after a trailing comma, are skipped. A step that returns
        // false (nothing found, or a disabled view) shows no new screen.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            if (step(tap.trim())) show(tap.trim());
        }
    }

    /** Prepares the phone, builds the manifest's launcher activity, then each activity that it starts. */
    public static Activity launch() {
        // A new start: what an earlier start in this JVM asked for and nobody took is gone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) continue;
        // Every static collection shared with follow, the services and the Phone* classes is
        // emptied, so ids, results and placed widgets from an earlier start in this JVM don't leak
        // into this one.
        stack.clear();
        fetched.clear();
        services.clear();
        controllers.clear();
        PhoneJobs.work.clear();
        PhoneDownloads.files.clear();
        PhoneDownloads.ended.clear();
        PhoneActivity.recreated.clear();
        PhoneLauncher.placed.clear();
        PhoneActivity.harness = true;
        // The phone is prepared before any activity exists, so the app's first onCreate already
        // sees storage, network, apps and permissions in place.
        phone();
        // Frames come only as the clock is moved (settle): an animation that restarts itself would otherwise never let the looper go idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // The app's own launcher entry, found as the home screen would find it: a MAIN intent in
        // the LAUNCHER category, limited to its package. The first match is used.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        // The previous default handler is wrapped, not replaced: a throw on any thread is printed,
        // then passed on to the earlier handler if there was one.
        Thread.UncaughtExceptionHandler app_ = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("   thrown on " + t.getName() + ": " + e);
            if (app_ != null) app_.uncaughtException(t, e);
        });
        // build pushes the controller on the stack and returns the activity set up through resume.
        Activity a = build(main.setClassName(app, found.get(0).activityInfo.name));
        // The launcher moves on by itself once its progress has run: up to ten seconds of its clock.
        for (int i = 0; i < 10 && Shadows.shadowOf(a).peekNextStartedActivity() == null; i++) settle();
        // follow builds whatever the launcher started and keeps following until nothing more
        // happens.
        a = follow(a);
        // The first run's agreement: the owner agrees (with -Dfirstrun=show it stays on screen), and the launcher goes on.
        View agree = a.getClass().getSimpleName().equals("AgreementActivity") ? find(a.getWindow().getDecorView(), "btn_agree") : null;
        // The agreement is tapped only when the shown activity is AgreementActivity and holds a
        // btn_agree view; with firstrun=show it stays on screen.
        if (agree != null && !"show".equals(System.getProperty("firstrun"))) {
            agree.performClick();
            settle();
            a = follow(a);
            // Up to ten more seconds while the launcher activity is still on top, for a launcher
            // that moves on only after a delay once agreed.
            for (int i = 0; i < 10 && a.getClass().getName().equals(found.get(0).activityInfo.name); i++) {
                settle();
                a = follow(a);
            }
        }
        return a;
    }

    /** One step of -Dtaps; false where nothing was done. */
    private boolean step(String tap) throws Exception {
        // Catches up with whatever was started or finished since the last step before acting on
        // the screen.
        current = follow(current);
        // top picks the window a finger reaches first: a popup, else a shown dialog, else the
        // activity's window.
        View root = top();
        // Drawing once runs the scrolls the clock has finished, so views sit where they show
        // before a tap looks for them.
        draw(root);
        if (tap.equals("back")) {
            Dialog d = dialog();
            // Back goes to a shown dialog first, since it's on top; otherwise to the screen's own
            // back handling.
            if (d != null) d.onBackPressed(); else back(current);
        } else if (tap.startsWith("wait:")) {
            // N seconds of the phone's clock, each a second of real time for the app's own threads.
            for (int i = 0; i < Integer.parseInt(tap.substring(5)); i++) {
                // 800 ms of sleep plus settle's own 200 ms make about one real second per phone
                // second, so wait:3 gives three such rounds.
                Thread.sleep(800);
                settle();
            }
        } else if (tap.startsWith("type:")) {
            // The focused view if it is an EditText, else the first shown EditText in tree order;
            // setText replaces any text already in it.
            View f = root.findFocus() instanceof EditText ? root.findFocus() : first(root, EditText.class);
            if (f == null) return missing(tap);
            ((EditText) f).setText(tap.substring(5));
        } else if (tap.equals("enter")) {
            View f = root.findFocus() instanceof EditText ? root.findFocus() : first(root, EditText.class);
            if (f == null) return missing(tap);
            EditText e = (EditText) f;
            // First the editor action named by the field's IME options (masked to the action
            // bits), then a raw Enter key down and up, so both action listeners and key listeners
            // hear it.
            e.onEditorAction(e.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
            e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else if (tap.startsWith("swipe:")) {
            // swipe:left drags from right to left; any other suffix drags to the right.
            swipe(root, tap.endsWith("left"));
        } else if (tap.startsWith("menu:")) {
            // The options menu built for the current activity; a null menu leaves item null and
            // the step is missing.
            Menu m = Shadows.shadowOf(current).getOptionsMenu();
            MenuItem item = null;
            for (int i = 0; m != null && i < m.size(); i++) {
                // The title must equal the text exactly; the last matching item wins.
                if (tap.substring(5).contentEquals(String.valueOf(m.getItem(i).getTitle()))) item = m.getItem(i);
            }
            if (item == null) return missing(tap);
            // Selected as the options panel would select it, through the activity's menu callback.
            current.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        } else if (tap.startsWith("seek:")) {
            // seek:ID:N splits into three parts; the ID may use scoped's A>B form.
            String[] p = tap.split(":", 3);
            View v = scoped(root, p[1]);
            if (!(v instanceof android.widget.AbsSeekBar)) return missing(tap);
            android.widget.AbsSeekBar bar = (android.widget.AbsSeekBar) v;
            // x is the thumb's place for N along the track between the paddings. A width of 300
            // with paddings of 10, min 0 and max 100 puts seek:bar:50 at 10 + 280·50/100 = 150.
            // Math.max keeps the divisor at least 1 when max equals min.
            float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    * (Integer.parseInt(p[2]) - bar.getMin()) / (float) Math.max(1, bar.getMax() - bar.getMin());
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // Down, move and up at the same x, halfway down the bar.
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t + action * 20, action, x, bar.getHeight() / 2f, 0));
            }
        } else if (tap.startsWith("open:")) {
            // The owner goes home and opens another app: Android records it coming to the front.
            android.app.usage.UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(android.app.usage.UsageStatsManager.class);
            // Only a usage event is recorded for the other package; the top screen then goes
            // through pause and stop, as when sent to the background.
            Shadows.shadowOf(usm).addEvent(tap.substring(5), System.currentTimeMillis(), android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED);
            stack.get(stack.size() - 1).pause().stop();
        } else if (tap.equals("return")) {
            // The owner comes back to the app from the recent apps: its top screen shows again.
            resumed(stack.get(stack.size() - 1).restart().resume().get());
        } else if (tap.startsWith("pattern:")) {
            // A finger drawn through the cells (1 to 9, row by row) of a 3x3 pattern view.
            String[] p = tap.split(":", 3);
            // The cells after the second colon are dash-separated numbers, so pattern:lock:1-5-9
            // draws the diagonal.
            View v = scoped(root, p[1]);
            if (v == null) return missing(tap);
            pattern(v, Arrays.stream(p[2].split("-")).mapToInt(Integer::parseInt).toArray());
        } else if (tap.startsWith("download:")) {
            // Only the first shown WebView is used, and only if the page set a download listener
            // on it.
            WebView w = (WebView) first(root, WebView.class);
            if (w == null || Shadows.shadowOf(w).getDownloadListener() == null) return missing(tap);
            String url = tap.substring(9);
            // The listener hears the URL, a browser-like user agent, an empty content disposition,
            // a type from the URL's extension (null when unknown) and -1 for an unknown length.
            Shadows.shadowOf(w).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", "",
                    android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(url)), -1);
        } else if (tap.equals("unlock")) {
            // Only the broadcast is sent; no lock state changes.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        } else if (tap.startsWith("notification-button:")) {
            // The owner taps a button (a view with its own click) inside the app's posted notification.
            Context app = RuntimeEnvironment.getApplication();
            // The text after notification-button: is an id name in the app's resources; an unknown
            // name gives 0.
            int id = app.getResources().getIdentifier(tap.substring(20), "id", app.getPackageName());
            android.app.PendingIntent tapped = null;
            for (android.app.Notification n : Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
                // Both the collapsed and the expanded custom layouts are searched; the last click
                // response found for that id wins.
                for (android.widget.RemoteViews rv : new android.widget.RemoteViews[] {n.contentView, n.bigContentView}) {
                    // RemoteViews keeps its actions in a private list; a SetOnClickResponse action
                    // holds the view id and, inside its response, the PendingIntent to send.
                    List<?> actions = rv == null ? null : org.robolectric.util.ReflectionHelpers.getField(rv, "mActions");
                    for (Object act : actions == null ? new ArrayList<>() : actions) {
                        if (act.getClass().getSimpleName().equals("SetOnClickResponse") && (int) org.robolectric.util.ReflectionHelpers.getField(act, "mViewId") == id) {
                            tapped = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(act, "mResponse"), "mPendingIntent");
                        }
                    }
                }
            }
            if (tapped == null) return missing(tap);
            // Sending it runs whatever the app aimed it at, as the system does on that tap.
            tapped.send();
        } else if (tap.startsWith("notification:")) {
            android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            android.app.Notification tapped = null;
            for (android.app.Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
                // The title or the text must equal the words exactly. The last match wins, and a
                // match without a contentIntent is reported missing.
                if (tap.substring(13).contentEquals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                        || tap.substring(13).contentEquals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) tapped = n;
            }
            if (tapped == null || tapped.contentIntent == null) return missing(tap);
            tapped.contentIntent.send();
        } else if (tap.startsWith("copy:")) {
            // Puts plain text on the clipboard under the label text, replacing any clip already
            // there.
            RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class)
                    .setPrimaryClip(android.content.ClipData.newPlainText("text", tap.substring(5)));
        } else if (tap.startsWith("notify:")) {
            // notify:PKG:TEXT; without a text part the notification has an empty text.
            String[] p = tap.split(":", 3);
            notify(p[1], p.length > 2 ? p[2] : "");
        } else if (tap.startsWith("install:")) {
            String[] p = tap.split(":", 3);
            // install:PKG:INSTALLER; without the third part no installer is recorded.
            install(p[1], p.length > 2 ? p[2] : null);
        } else {
            // Any other step names a view: long: presses it long, otherwise it is tapped.
            boolean press = tap.startsWith("long:");
            View v = scoped(root, press ? tap.substring(5) : tap);
            // When the top window is a popup or a dialog that lacks the view, the activity's own
            // window is searched too.
            if (v == null && root != current.getWindow().getDecorView()) v = scoped(current.getWindow().getDecorView(), press ? tap.substring(5) : tap);
            // With no view, a clickable link with exactly those words inside a shown text is tried
            // before the tap is reported missing.
            if (v == null) return link(root, tap) || missing(tap);
            // A disabled view is reported and counts as no step, so no new screen is shown.
            if (!v.isEnabled()) {
                System.out.println("\"" + tap + "\" is disabled: the tap does nothing");
                return false;
            }
            if (press) {
                v.performLongClick();
            } else if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
            } else {
                v.performClick();
            }
        }
        // Every step that did something gets a second of clock for what it set off.
        settle();
        return true;
    }

    /** A finger drawn through the cells (1 to 9, row by row) of a 3x3 pattern view. */
    public static void pattern(View v, int... cells) {
        // Each cell is a third of the padded width and height. Cell c (1 to 9) sits at column
        // (c-1)%3 and row (c-1)/3 and is touched at its centre, so cell 6 is column 2, row 1.
        float cw = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f, ch = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = v.getPaddingLeft() + cw * ((cells[i] - 1) % 3 + 0.5f), y = v.getPaddingTop() + ch * ((cells[i] - 1) / 3 + 0.5f);
            // The first cell starts the touch and each later one moves it, 50 ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The finger lifts 10 ms after the last cell, at the same point.
            if (i == cells.length - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Back: the screen's own back handling where it has one (a callback or an override), else it finishes, as Android does. */
    private static void back(Activity a) {
        // An enabled OnBackPressedDispatcher callback counts as the screen's own handling.
        boolean own = a instanceof androidx.activity.ComponentActivity && ((androidx.activity.ComponentActivity) a).getOnBackPressedDispatcher().hasEnabledCallbacks();
        // Walks up the class chain until a class name starts with android, which also stops at
        // androidx classes, looking for a declared onBackPressed.
        for (Class<?> c = a.getClass(); !own && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onBackPressed");
                own = true;
            } catch (NoSuchMethodException e) {
                // not overridden here
            }
        }
        // finish alone leaves follow to pop the screen and resume the one below it.
        if (own) a.onBackPressed(); else a.finish();
    }

    /** A link inside a shown text, tapped by its words as a finger on the text taps it. */
    private static boolean link(View v, String words) {
        // Only shown views are searched, depth first; the first matching span found is clicked.
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                // The text the span covers must equal the words exactly; onClick gets the
                // TextView, as a real tap passes it.
                if (words.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (link(((ViewGroup) v).getChildAt(i), words)) return true;
        return false;
    }

    private static boolean missing(String tap) {
        // Always false, so a caller can report and give up in a single return missing(tap).
        System.out.println("no view shows \"" + tap + "\"");
        return false;
    }

    /** The phone: its storage mounted with its volume and size (its battery: PhoneBoot), the owner's files and apps, the access granted beforehand. */
    static void phone() {
        Context app = RuntimeEnvironment.getApplication();
        // A service the app binds to is created and hands back its own binder.
        System.setProperty("robolectric.bindRealServices", "true");
        // Shared storage is mounted at an emulated/0 folder that serves as both the external and
        // the public directory; the StorageManager lists it as the only volume, with a new random
        // UUID each time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File ext = ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath());
        StorageManager sm = app.getSystemService(StorageManager.class);
        Shadows.shadowOf(sm).resetStorageVolumeList();
        Shadows.shadowOf(sm).addStorageVolume(new StorageVolume("emulated;0", ext, ext, "Internal storage", true, false, true, false,
                false, 0, Process.myUserHandle(), UUID.randomUUID(), null, Environment.MEDIA_MOUNTED));
        // 60 GB of storage, 24 GB of it free, for the data and the shared storage alike; a full 4 GB system volume.
        int blocks = (int) (60L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE), free = (int) (24L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        // Block counts are bytes over ShadowStatFs.BLOCK_SIZE, cast to int. The same stats cover
        // the external dir, the data dir and the files dir, so every size query agrees.
        for (File f : new File[] {ext, Environment.getDataDirectory(), app.getFilesDir()}) {
            ShadowStatFs.registerStats(f, blocks, free, free);
        }
        for (File f : new File[] {new File("/"), Environment.getRootDirectory()}) {
            // The root and the system dir report 4 GB with 0 free and 0 available.
            ShadowStatFs.registerStats(f, (int) (4L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE), 0, 0);
        }
        wifi(app);
        // USB debugging, as the owner left it in the developer options (-Dadb=on).
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, "on".equals(System.getProperty("adb")) ? 1 : 0);
        // 8 GB total, 3 GB available and a 512 MB low-memory threshold, written as shifts: 8L <<
        // 30 is 8 GiB.
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        memory.threshold = 512L << 20;
        Shadows.shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
        // The launcher pins shortcuts (and widgets: PhoneLauncher).
        Shadows.shadowOf(app.getSystemService(android.content.pm.ShortcutManager.class)).setIsRequestPinShortcutSupported(true);
        // Alarms go off as the phone's clock passes them.
        org.robolectric.shadows.ShadowAlarmManager.setAutoSchedule(true);
        // The camera is optional: a failure in the camera shadows is printed and the run goes on
        // without camera 0.
        try {
            android.hardware.camera2.CameraCharacteristics back = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            ((org.robolectric.shadows.ShadowCameraCharacteristics) Shadow.extract(back)).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            ((org.robolectric.shadows.ShadowCameraCharacteristics) Shadow.extract(back)).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING,
                    android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK);
            // Camera id 0 faces back and has a flash; show reads the torch of this same id.
            Shadows.shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", back);
            Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        } catch (RuntimeException e) {
            System.out.println("   no camera: " + e);
        }
        // install takes each app's index n from perDay's size, so clearing it here restarts
        // numbering at 0 for this start.
        PhoneTraffic.perDay.clear();
        // A NetworkStatsManager is registered only where the context gives none, so PhoneTraffic's
        // shadow has an instance to answer for.
        if (app.getSystemService(Context.NETWORK_STATS_SERVICE) == null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.NETWORK_STATS_SERVICE,
                    Shadow.newInstanceOf(android.app.usage.NetworkStatsManager.class));
        }
        String storage = System.getProperty("storage", "");
        // The storage folder's tree is copied onto shared storage before the media store is
        // registered, so the first query indexes it.
        if (!storage.isEmpty()) copy(new File(storage).toPath(), ext.toPath());
        // MediaStoreProvider serves the media authority and rescans ext at each query.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(ext));
        PhoneCodecs.install();
        // The apps of the apps property are installed in order, getting index 0, 1, 2 and so on.
        for (String pkg : System.getProperty("apps", "").split(",")) if (!pkg.trim().isEmpty()) install(pkg.trim());
        // Normal permissions are granted at install; the dangerous and special ones only as the owner allows them.
        try {
            // The app's own requested permissions; a manifest asking for none yields null, treated
            // as empty.
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Only names that don't match SPECIAL are granted: INTERNET is, CAMERA isn't.
            for (String p : asked == null ? new String[0] : asked) if (!p.matches(SPECIAL)) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Special access is off until the owner gives it.
        for (String op : new String[] {AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW}) {
            // MODE_DEFAULT for each op under both uids, so nothing reads as allowed until grant
            // sets MODE_ALLOWED.
            allow(op, AppOpsManager.MODE_DEFAULT);
        }
        // grant runs last so it overrides the defaults just set; an empty entry is ignored and an
        // unknown one throws.
        for (String g : System.getProperty("grant", "").split(",")) grant(g.trim());
    }

    /** Connected to the Wi-Fi network "HomeNet" (WPA2), with an open network "CoffeeShop" in range. */
    @SuppressWarnings("deprecation")
    static void wifi(Context app) {
        android.net.wifi.WifiManager wm = app.getSystemService(android.net.wifi.WifiManager.class);
        wm.setWifiEnabled(true);
        // The connection info: SSID, BSSID, a completed supplicant state, an RSSI of -52 dBm, a
        // 433 Mbps link and 5180 MHz; the scan results list the same network plus an open one.
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.shadows.ShadowWifiInfo w = Shadow.extract(info);
        w.setSSID("HomeNet");
        w.setBSSID("02:00:00:00:01:00");
        w.setSupplicantState(android.net.wifi.SupplicantState.COMPLETED);
        w.setRssi(-52);
        w.setLinkSpeed(433);
        w.setFrequency(5180);
        w.setNetworkId(1);
        Shadows.shadowOf(wm).setConnectionInfo(info);
        Shadows.shadowOf(wm).setScanResults(Arrays.asList(
                org.robolectric.shadows.ShadowScanResult.newInstance("HomeNet", "02:00:00:00:01:00", "[WPA2-PSK-CCMP][ESS]", -52, 5180),
                org.robolectric.shadows.ShadowScanResult.newInstance("CoffeeShop", "02:00:00:00:02:00", "[ESS]", -70, 2437)));
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        // The legacy NetworkInfo and the active network's capabilities both say Wi-Fi, connected
        // and validated, so old and new connectivity checks agree.
        android.net.NetworkInfo net = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(net);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Another app posts a notification: the app's notification listener hears of it, as Android tells it. */
    public static void notify(String pkg, String text) {
        Context app = RuntimeEnvironment.getApplication();
        // Finds the app's own NotificationListenerService by its action; an app without one hears
        // nothing and no notification is made.
        List<ResolveInfo> l = app.getPackageManager().queryIntentServices(
                new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0);
        if (l.isEmpty()) return;
        android.service.notification.NotificationListenerService listener = null;
        // A listener already created here is reused, so it keeps its active notifications; the
        // last match in services wins.
        for (Object s : services) if (s.getClass().getName().equals(l.get(0).serviceInfo.name)) listener = (android.service.notification.NotificationListenerService) s;
        try {
            if (listener == null) {
                @SuppressWarnings("unchecked")
                Class<? extends android.service.notification.NotificationListenerService> c =
                        (Class<? extends android.service.notification.NotificationListenerService>) Class.forName(l.get(0).serviceInfo.name);
                // Otherwise it is created, kept in services (with no controller) and told it's
                // connected before the first post.
                listener = Robolectric.buildService(c).create().get();
                services.add(listener);
                listener.onListenerConnected();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The title falls back to the package name when the package isn't installed.
        CharSequence label = pkg;
        try {
            label = app.getPackageManager().getApplicationLabel(app.getPackageManager().getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // an app the phone doesn't hold: its package name shows
        }
        android.app.Notification n = new android.app.Notification.Builder(app, "default").setContentTitle(label).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Each post takes the next id from posted, starting at 1, with uid 10100, no tag and the
        // current time.
        android.service.notification.StatusBarNotification sbn = new android.service.notification.StatusBarNotification(pkg, pkg,
                ++posted, null, 10100, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
        ((org.robolectric.shadows.ShadowNotificationListenerService) Shadow.extract(listener)).addActiveNotification(sbn);
        // The notification joins the listener's active list before onNotificationPosted, so
        // getActiveNotifications called inside the callback already sees it.
        listener.onNotificationPosted(sbn);
    }

    // Id counter for posted notifications; never reset, so ids keep rising across starts in one
    // JVM.
    private static int posted;

    /** Special access that the owner gives on a system screen: usage, storage, notification, overlay, battery; or location, allowed before. */
    public static void grant(String name) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        switch (name) {
            // An empty name, from an empty or trailing entry of grant, does nothing.
            case "": return;
            case "usage":
                // Both the permission and the matching app op are set, so a check of either reads
                // as allowed.
                shadow.grantPermissions("android.permission.PACKAGE_USAGE_STATS");
                allow(AppOpsManager.OPSTR_GET_USAGE_STATS);
                return;
            case "storage":
                shadow.grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
                allow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
                return;
            case "notification":
                List<ResolveInfo> l = app.getPackageManager().queryIntentServices(
                        new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0);
                // The setting holds package/class of the app's first listener service, or
                // package/.Listener when the manifest declares none.
                String listener = l.isEmpty() ? app.getPackageName() + "/.Listener" : app.getPackageName() + "/" + l.get(0).serviceInfo.name;
                Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
                return;
            case "overlay":
                shadow.grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
                // Overlay access is three switches here: the permission, Settings.canDrawOverlays
                // and the app op.
                ShadowSettings.setCanDrawOverlays(true);
                allow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW);
                return;
            case "location":
                // Location is a plain runtime grant of both fine and coarse.
                shadow.grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                return;
            case "battery":
                Shadows.shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                return;
            default:
                throw new IllegalArgumentException("-Dgrant takes usage, storage, notification, overlay, battery, location: " + name);
        }
    }

    private static void allow(String op) {
        allow(op, AppOpsManager.MODE_ALLOWED);
    }

    private static void allow(String op, int mode) {
        Context app = RuntimeEnvironment.getApplication();
        // The mode is set under both the process uid and the uid in the app's ApplicationInfo, so
        // a check under either reads the same.
        for (int uid : new int[] {Process.myUid(), app.getApplicationInfo().uid}) {
            Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, uid, app.getPackageName(), mode);
        }
    }

    /** Dangerous permissions the apps ask for: app n the first n + 1 of them, with the Internet. */
    private static final String[][] ASKED = {{"android.permission.CAMERA", "CAMERA"}, {"android.permission.ACCESS_FINE_LOCATION", "LOCATION"},
            {"android.permission.READ_CONTACTS", "CONTACTS"}, {"android.permission.RECORD_AUDIO", "MICROPHONE"}};

    /**
     * Installs a package with a small APK file (its manifest compiled by aapt, as a phone's APKs are), its label, icon
     * and a launcher activity, the permissions it asks for, its size, as an app a phone holds.
     */
    public static void install(String pkg) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Each app gets its own temporary directory for its manifest, its code file and the
            // built APK.
            File dir = Files.createTempDirectory("app-" + pkg).toFile();
            File apk = new File(dir, "base.apk");
            // n is the number of apps installed before this one in this start, taken from perDay,
            // which this method fills only at the end: the first app is 0, the second 1. It drives
            // permissions, uid, colour, data size, sessions and traffic.
            int n = PhoneTraffic.perDay.size();
            // The label is the package name's last segment, capitalised: com.example.notes gives
            // Notes.
            String last = pkg.substring(pkg.lastIndexOf('.') + 1), label = Character.toUpperCase(last.charAt(0)) + last.substring(1);
            List<String> asked = new ArrayList<>(Arrays.asList("android.permission.INTERNET"));
            StringBuilder m = new StringBuilder("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionCode=\"1\" android:versionName=\"1.0\">\n<uses-permission android:name=\"android.permission.INTERNET\"/>\n");
            // App n asks for the first n + 1 entries of ASKED, at most all four: app 0 for camera
            // only, app 2 for camera, location and contacts.
            for (int i = 0; i <= n && i < ASKED.length; i++) {
                asked.add(ASKED[i][0]);
                m.append("<uses-permission android:name=\"").append(ASKED[i][0]).append("\"/>\n");
            }
            // One exported .MainActivity in the MAIN/LAUNCHER category, so the APK's own manifest
            // makes it launchable too.
            m.append("<application android:label=\"").append(label).append("\"><activity android:name=\".MainActivity\" android:exported=\"true\">")
                    .append("<intent-filter><action android:name=\"android.intent.action.MAIN\"/><category android:name=\"android.intent.category.LAUNCHER\"/>")
                    .append("</intent-filter></activity></application></manifest>\n");
            Files.write(new File(dir, "AndroidManifest.xml").toPath(), m.toString().getBytes());
            // A small classes.dex, added to the APK by the second aapt call.
            Files.write(new File(dir, "classes.dex").toPath(), new byte[] {'d', 'e', 'x', '\n', '0', '3', '5', 0});
            try {
                // aapt first packages the manifest into base.apk against the framework resources,
                // then adds classes.dex; both run inside dir.
                for (String[] cmd : new String[][] {{"aapt", "package", "-f", "-M", "AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "base.apk"},
                        {"aapt", "add", "base.apk", "classes.dex"}}) {
                    // Output goes to aapt.log, and a nonzero exit fails the install with that
                    // log's text.
                    if (new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "aapt.log")).start().waitFor() != 0) {
                        throw new IOException("aapt: " + new String(Files.readAllBytes(new File(dir, "aapt.log").toPath())));
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt while waiting becomes an IOException, and so the
                // IllegalStateException below.
                throw new IOException(e);
            }
            PackageInfo info = new PackageInfo();
            // Every requested permission is recorded as granted for the installed app.
            info.requestedPermissions = asked.toArray(new String[0]);
            info.requestedPermissionsFlags = new int[asked.size()];
            Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
            info.packageName = pkg;
            info.versionName = "1.0";
            info.setLongVersionCode(1);
            info.firstInstallTime = info.lastUpdateTime = System.currentTimeMillis();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
            info.applicationInfo.dataDir = dir.getPath();
            info.applicationInfo.enabled = true;
            info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            info.applicationInfo.nonLocalizedLabel = label;
            // The uid is 10100 + n, so each app's uid differs and follows install order;
            // PhoneTraffic keys its rates by this uid.
            info.applicationInfo.uid = 10100 + n;
            Shadows.shadowOf(app.getPackageManager()).installPackage(info);
            // Maps the uid back to the package so getPackagesForUid finds it.
            Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(info.applicationInfo.uid, pkg);
            // The four dangerous permissions are declared as platform permissions with their
            // groups at every install; the group joins the second column, e.g.
            // android.permission-group.CAMERA.
            for (String[] p : ASKED) {
                android.content.pm.PermissionInfo pi = new android.content.pm.PermissionInfo();
                pi.name = p[0];
                pi.packageName = "android";
                pi.group = "android.permission-group." + p[1];
                pi.protectionLevel = android.content.pm.PermissionInfo.PROTECTION_DANGEROUS;
                Shadows.shadowOf(app.getPackageManager()).addPermissionInfo(pi);
            }
            // Its icon: a square of its own colour.
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            // Five colours in turn by n % 5, so the sixth app repeats the first app's colour.
            icon.eraseColor(new int[] {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA}[n % 5]);
            Shadows.shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.BitmapDrawable(app.getResources(), icon));
            // Its size: the APK, (n + 1) MB of data, and its cache folder in the shared storage.
            android.app.usage.StorageStats size = new android.app.usage.StorageStats();
            // codeBytes is the APK's real length, dataBytes (n + 1) MB by shift (2 MB for app 1),
            // and cacheBytes sums the app's cache folder in shared storage, 0 when it doesn't
            // exist.
            org.robolectric.util.ReflectionHelpers.setField(size, "codeBytes", apk.length());
            org.robolectric.util.ReflectionHelpers.setField(size, "dataBytes", (n + 1L) << 20);
            org.robolectric.util.ReflectionHelpers.setField(size, "cacheBytes", bytes(new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache")));
            Shadows.shadowOf(app.getSystemService(android.app.usage.StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), size);
            // Its use, as Android records it: n + 1 sessions of (n + 1) * 5 minutes in the last hours, and its traffic.
            long now = System.currentTimeMillis(), session = (n + 1) * 5 * 60_000L, total = 0;
            android.app.usage.UsageStatsManager usm = app.getSystemService(android.app.usage.UsageStatsManager.class);
            // Sessions k = 0..n each last (n + 1)·5 minutes and start k + 1 hours back, shifted
            // forward by 5·n(n+1)/2 minutes. For n = 1, two 10-minute sessions start 55 and 115
            // minutes ago, 20 minutes in all.
            for (int k = 0; k <= n; k++) {
                long from = now - (k + 1) * 60 * 60_000L + n * (n + 1) * 5 / 2 * 60_000L;
                Shadows.shadowOf(usm).addEvent(pkg, from, android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED);
                Shadows.shadowOf(usm).addEvent(pkg, from + session, android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED);
                total += session;
            }
            // Last use is the end of the newest session (k = 0): for n = 1, 55 minutes ago plus
            // 10, so 45 minutes ago.
            long used = now - 60 * 60_000L + n * (n + 1) * 5 / 2 * 60_000L + session;
            // The same summary goes in for each interval from daily up to INTERVAL_BEST, so a
            // query at any interval finds it; its span starts n + 1 hours back.
            for (int interval = 0; interval <= android.app.usage.UsageStatsManager.INTERVAL_BEST; interval++) {
                Shadows.shadowOf(usm).addUsageStats(interval, org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg).setFirstTimeStamp(now - (n + 1) * 60 * 60_000L).setLastTimeStamp(now)
                        .setTotalTimeInForeground(total).setLastTimeUsed(used).setLastTimeVisible(used).build());
            }
            // Daily traffic is (n + 1)·12 MB on Wi-Fi and (n + 1)·3 MB on mobile (the shift
            // applies after the product). It is put last, so perDay's size counts only fully
            // installed apps.
            PhoneTraffic.perDay.put(info.applicationInfo.uid, new long[] {(n + 1) * 12L << 20, (n + 1) * 3L << 20});
            ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
            // The launcher activity and its MAIN/LAUNCHER filter go into the package manager, so
            // queries for launchable apps list this package.
            Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (IOException e) {
            // Any I/O failure, aapt's included, stops the run.
            throw new IllegalStateException(e);
        }
    }

    private static long bytes(File f) {
        // Total length of the files under f, recursively; a missing path gives 0.
        File[] in = f.listFiles();
        long n = f.isFile() ? f.length() : 0;
        for (File c : in == null ? new File[0] : in) n += bytes(c);
        return n;
    }

    /** Installs a package while the app runs, from the installer named (or none recorded), with its PACKAGE_ADDED broadcast. */
    public static void install(String pkg, String installer) {
        Context app = RuntimeEnvironment.getApplication();
        // Installed as at startup, so it takes the next index n.
        install(pkg);
        if (installer != null) {
            // Both the install source and the older installer name are set to the same installer.
            Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(pkg, installer, installer);
            app.getPackageManager().setInstallerPackageName(pkg, installer);
        }
        // The broadcast goes out only once everything is in place, so a receiver that queries the
        // package finds it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    private static void copy(Path from, Path to) {
        // Files.walk lists a folder before its contents, so directories exist before their files
        // are copied. Files overwrite and keep their attributes, which keeps the modification
        // times the media store's dates are made from.
        try (java.util.stream.Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                // Resolving the relative part as a string lets the two paths come from different
                // file systems.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows what the shown activity did: the activities it started, its finish (back to the one below, with its result), the services it started. */
    public static Activity follow(Activity a) {
        // At most eight rounds. Each round acts on one thing (a start, a permission request or a
        // finish), then loops again so a chain of screens settles; a round with nothing to do ends
        // it.
        for (int i = 0; i < 8; i++) {
            // Each round first swaps recreated screens, runs services and jobs, delivers page
            // loads and fetches downloads, since any of these can start or finish a screen.
            a = relaunch(a);
            runServices();
            pages(a.getWindow().getDecorView());
            downloads();
            // The next start the activity asked for, with or without a result.
            ShadowActivity.IntentForResult next = Shadows.shadowOf(a).getNextStartedActivityForResult();
            if (next != null) {
                Intent in = next.intent;
                String cls = in.getComponent() != null ? in.getComponent().getClassName() : null;
                // An implicit intent counts as the app's own only when it resolves to an activity
                // of the app's package.
                if (cls == null) {
                    ResolveInfo r = a.getPackageManager().resolveActivity(in, 0);
                    if (r != null && r.activityInfo != null && a.getPackageName().equals(r.activityInfo.packageName)) cls = r.activityInfo.name;
                }
                // Anything that isn't one of the app's activity classes goes to system, which may
                // answer with a result, and the loop goes on.
                if (cls == null || !exists(cls)) {
                    System.out.println("   asks the system: " + in);
                    system(a, next);
                    continue;
                }
                // Starting over a live screen pauses and stops it; a finishing top screen is
                // destroyed and dropped, so the new one takes its place.
                if (!stack.isEmpty() && !a.isFinishing()) stack.get(stack.size() - 1).pause().stop();
                if (!stack.isEmpty() && a.isFinishing() && stack.get(stack.size() - 1).get() == a) stack.remove(stack.size() - 1).pause().stop().destroy();
                // The copy keeps the intent's extras and data but names the resolved class.
                a = build(new Intent(in).setClassName(a, cls));
                continue;
            }
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(a).getLastRequestedPermission();
            // answered holds the last request each activity got an answer for, so the same request
            // isn't answered twice across rounds.
            if (asked != null && asked != answered.get(a)) {
                answered.put(a, asked);
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which is PERMISSION_GRANTED, so every asked
                // permission is reported allowed.
                int[] granted = new int[asked.requestedPermissions.length];
                System.out.println("   allowed: " + Arrays.toString(asked.requestedPermissions));
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                settle();
                continue;
            }
            // A finishing screen with one below it is popped; a finishing bottom screen just ends
            // the loop.
            if (a.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                Activity b = below.get();
                try {
                    // Passes the finished screen's result code and data to the screen below, under
                    // the intent that started it.
                    Shadows.shadowOf(b).receiveResult(done.getIntent(), Shadows.shadowOf(a).getResultCode(), Shadows.shadowOf(a).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                done.pause().stop().destroy();
                // The screen below is restarted and resumed only if it isn't finishing too; if it
                // is, the next round pops it as well.
                if (!b.isFinishing()) resumed(below.restart().resume().get());
                settle();
                a = b;
                continue;
            }
            break;
        }
        return a;
    }

    /**
     * The system's screen for an intent the app asked for a result: the clear-cache dialog, where the owner taps OK
     * (every app's cache in the shared storage is emptied), and the uninstall dialog, confirmed too; any other, where
     * the owner comes back with nothing done.
     */
    private static void system(Activity a, ShadowActivity.IntentForResult asked) {
        // Both uninstall actions count as a delete. With a package: URI the package is removed and
        // PACKAGE_REMOVED is broadcast, even when no result was asked for.
        boolean delete = Intent.ACTION_DELETE.equals(asked.intent.getAction()) || Intent.ACTION_UNINSTALL_PACKAGE.equals(asked.intent.getAction());
        if (delete && asked.intent.getData() != null) {
            // The uninstall dialog, where the owner taps OK: the package is removed, and the phone says so.
            String pkg = asked.intent.getData().getSchemeSpecificPart();
            Shadows.shadowOf(a.getPackageManager()).removePackage(pkg);
            a.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        }
        // A negative request code comes from a plain start, so no result is delivered.
        if (asked.requestCode < 0) return;
        // The clear-cache action empties each app's Android/data/PKG/cache folder but keeps the
        // folder; an uninstall answers OK without touching caches.
        boolean clear = delete || "android.os.storage.action.CLEAR_APP_CACHE".equals(asked.intent.getAction());
        if (clear && !delete) {
            File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
            for (File app : apps == null ? new File[0] : apps) delete(new File(app, "cache"));
        }
        // RESULT_OK for those two cases and RESULT_CANCELED for any other action, never with data.
        Shadows.shadowOf(a).receiveResult(asked.intent, clear ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle();
    }

    private static void delete(File f) {
        // Empties f's tree bottom up, deleting files and subfolders but leaving f itself.
        File[] in = f.listFiles();
        for (File c : in == null ? new File[0] : in) {
            delete(c);
            c.delete();
        }
    }

    // Weak keys, so a finished activity isn't kept reachable through this map.
    private static final java.util.Map<Activity, ShadowActivity.PermissionsRequest> answered = new java.util.WeakHashMap<>();

    private static boolean exists(String cls) {
        try {
            // True only for a class that loads and is an Activity; a class the test classpath
            // lacks gives false.
            return Activity.class.isAssignableFrom(Class.forName(cls));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Android creates a service that the app starts and hands it the intent, destroys one stopped by the app or by
     * itself, and runs the work enqueued for a job service (JobIntentService) on its worker.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Intent s;
        // Drains every service started since the last call; an intent without a component is
        // dropped.
        while ((s = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (s.getComponent() == null) continue;
            try {
                Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(s.getComponent().getClassName());
                // A service that runs already is handed the new intent, as Android does; no second one is created.
                org.robolectric.android.controller.ServiceController<?> on = null;
                // An instance of the same class that has a controller gets onStartCommand with the
                // new intent. The start id is the number of services held, so it grows as services
                // are added.
                for (Object o : services) if (o.getClass() == c && controllers.containsKey(o)) on = controllers.get(o);
                if (on != null) {
                    on.withIntent(s).startCommand(0, services.size());
                    continue;
                }
                // Otherwise the service is built with its intent and created, then registered in
                // both services and controllers before it is started.
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> sc = Robolectric.buildService(c, s).create();
                services.add(sc.get());
                controllers.put(sc.get(), sc);
                sc.startCommand(0, services.size());
            } catch (ClassNotFoundException e) {
                System.out.println("   no service " + s.getComponent().getClassName());
            }
        }
        // Stop requests come next: every held instance of the named class is destroyed.
        while ((s = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            for (Object o : new ArrayList<>(services)) if (s.getComponent() != null && o.getClass().getName().equals(s.getComponent().getClassName())) stop(o);
        }
        // Then services that stopped themselves are destroyed; copies of the list are walked
        // because stop removes from it.
        for (Object o : new ArrayList<>(services)) if (o instanceof android.app.Service && Shadows.shadowOf((android.app.Service) o).isStoppedBySelf()) stop(o);
        // The activity manager lists the services that run, as Android does for the app's own.
        List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        // Every held service is listed as started. It counts as foreground when it has a
        // foreground notification that wasn't stopped.
        for (Object o : services) {
            if (!(o instanceof android.app.Service)) continue;
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = new ComponentName((android.app.Service) o, o.getClass());
            info.process = ((android.app.Service) o).getPackageName();
            info.pid = Process.myPid();
            info.uid = Process.myUid();
            info.started = true;
            info.foreground = Shadows.shadowOf((android.app.Service) o).getLastForegroundNotification() != null
                    && !Shadows.shadowOf((android.app.Service) o).isForegroundStopped();
            running.add(info);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setServices(running);
        // Job work recorded by PhoneJobs runs one item at a time, in enqueue order, each on a
        // fresh service instance that is destroyed afterwards.
        while (!PhoneJobs.work.isEmpty()) {
            Object[] job = PhoneJobs.work.remove(0);
            ComponentName service = ((android.app.job.JobInfo) job[0]).getService();
            Intent item = ((android.app.job.JobWorkItem) job[1]).getIntent();
            try {
                Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(service.getClassName());
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> sc = Robolectric.buildService(c).create();
                // onHandleWork is called by reflection as JobIntentService declares it; a service
                // that isn't a JobIntentService fails here and is printed, not thrown.
                java.lang.reflect.Method work = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                work.invoke(sc.get(), item);
                sc.destroy();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // getCause unwraps the invocation's wrapper, so the service's own exception is
                // printed.
                System.out.println("   job " + service.getClassName() + " failed: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    // The controller of each service built by runServices, keyed by instance. A listener from
    // notify has none, so stop only drops it from services.
    private static final java.util.Map<Object, org.robolectric.android.controller.ServiceController<?>> controllers = new java.util.HashMap<>();

    private static void stop(Object service) {
        services.remove(service);
        org.robolectric.android.controller.ServiceController<?> sc = controllers.remove(service);
        if (sc != null) sc.destroy();
    }

    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) {
        try {
            // The intent must name a component; a class that doesn't load fails the run.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
            // The controller is pushed before setup, so the stack already holds the screen while
            // its lifecycle callbacks run.
            stack.add(controller);
            // setup carries the activity through create, start, resume and becoming visible.
            Activity a = controller.setup().get();
            resumed(a);
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Android relaunches each screen that asked to be recreated, where it is in the stack, unless it has finished. */
    @SuppressWarnings("unchecked")
    private static Activity relaunch(Activity a) {
        // Drains PhoneActivity.recreated in order; a screen that isn't in the stack, or is
        // finishing, is only dropped.
        while (!PhoneActivity.recreated.isEmpty()) {
            Activity r = PhoneActivity.recreated.remove(0);
            for (int at = 0; at < stack.size(); at++) {
                if (stack.get(at).get() != r || r.isFinishing()) continue;
                ActivityController<? extends Activity> old = stack.get(at);
                // Only the top screen is resumed, so only it is paused first; the screens below
                // are already stopped.
                if (at == stack.size() - 1) old.pause();
                // Its saved state is handed to the new one, as Android's recreate does.
                android.os.Bundle state = new android.os.Bundle();
                // The old one is stopped, saved into state and destroyed, then a new instance of
                // the same class is built from the same intent with that state.
                old.stop().saveInstanceState(state).destroy();
                ActivityController<? extends Activity> fresh = Robolectric.buildActivity(r.getClass(), r.getIntent()).setup(state);
                // A new screen below the top is left stopped, as the old one was; on top it stays
                // resumed and is recorded as coming to the front.
                if (at < stack.size() - 1) fresh.pause().stop(); else resumed(fresh.get());
                stack.set(at, fresh);
                // The caller's activity is replaced when it was the one recreated.
                if (a == r) a = fresh.get();
                settle();
            }
        }
        return a;
    }

    /** Android records the app's screen coming to the front, as it does for every app (usage events). */
    private static void resumed(Activity a) {
        android.app.usage.UsageStatsManager usm = a.getApplicationContext().getSystemService(android.app.usage.UsageStatsManager.class);
        // An ACTIVITY_RESUMED event for the app's package and the activity's class, stamped with
        // the current wall time.
        Shadows.shadowOf(usm).addEvent(org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(a.getPackageName())
                .setClass(a.getClass().getName()).setTimeStamp(System.currentTimeMillis()).setEventType(android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    /** Seconds of the phone's clock, with time for the screens' own threads; then the activity shown. */
    public static Activity waitFor(Activity a, int seconds) throws InterruptedException {
        // Each second sleeps 200 ms plus settle's own 200 ms: about 400 ms of real time per phone
        // second, less than a wait: step gives.
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(200);
            settle();
        }
        return follow(a);
    }

    /** A second of the phone's clock, in steps that give the app's background threads real time to run too. */
    public static void settle() {
        // Five rounds of 40 ms of real sleep, then 200 ms of looper time: one second of clock for
        // 200 ms of real time. The sleeps let other threads post results before the main looper
        // runs them.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the clock still moves.
                Thread.currentThread().interrupt();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    /** The dialog that shows on top, if any: of the shown screen, or of no screen; one of a screen below it is hidden. */
    public static Dialog dialog() {
        // Walks from the newest shown dialog back.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context c = shown.get(i).getContext();
            // Unwraps context wrappers to reach the activity the dialog belongs to; the self-check
            // stops at a wrapper that wraps itself.
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper && ((android.content.ContextWrapper) c).getBaseContext() != c) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            // A showing dialog is chosen if the stack is empty, it belongs to no activity, or its
            // activity is the top screen; a dialog of a lower screen is skipped.
            if (shown.get(i).isShowing() && (top == null || !(c instanceof Activity) || c == top)) return shown.get(i);
        }
        return null;
    }

    private View top() {
        List<View> above = popups();
        // The newest popup wins over any dialog.
        if (!above.isEmpty()) return above.get(above.size() - 1);
        Dialog d = dialog();
        return d != null && d.getWindow() != null ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** Windows shown above the activity that are no dialog's: popup windows and menus. */
    private List<View> popups() {
        List<View> above = new ArrayList<>();
        // Windows in the order they were added, from WindowManagerGlobal's private list; the ones
        // after the activity's decor view lie on top of it.
        List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        Dialog d = dialog();
        int at = windows.indexOf(current.getWindow().getDecorView());
        // If the activity's window isn't listed, at is -1 and no popups are returned.
        for (int i = at + 1; at >= 0 && i < windows.size(); i++) {
            View w = windows.get(i);
            // A window is kept if it is shown, isn't the top dialog's window and has been laid out
            // with a width.
            if (w.isShown() && (d == null || d.getWindow() == null || w != d.getWindow().getDecorView()) && w.getWidth() > 0) above.add(w);
        }
        return above;
    }

    private void show(String step) throws Exception {
        // follow runs first, so what's printed is where the step led.
        current = follow(current);
        // The picture holds only the topmost window.
        Bitmap b = draw(top());
        System.out.println("== " + step + ": " + current.getClass().getName());
        texts(current.getWindow().getDecorView());
        List<Toast> all = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Prints only the toasts not yet printed; the text is read from a field of the toast's
        // shadow.
        for (; toasts < all.size(); toasts++) {
            Object text = org.robolectric.util.ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text");
            System.out.println("   toast: " + text);
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            System.out.println("   dialog " + d.getClass().getSimpleName() + ":");
            texts(d.getWindow().getDecorView());
        }
        // Every posted notification with a title or a text; one with neither is skipped.
        for (android.app.Notification n : Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE), text = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (title != null || text != null) System.out.println("   notification: " + title + (text == null ? "" : " / " + text));
        }
        try {
            if (Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.hardware.camera2.CameraManager.class)).getTorchMode("0")) {
                System.out.println("   the flash is on (torch)");
            }
        } catch (NullPointerException never) {
            // the torch was never switched
        }
        Context app = RuntimeEnvironment.getApplication();
        // Every widget PhoneLauncher placed, in placement order, with its provider's class name
        // and its view's texts, at each show.
        for (int id : PhoneLauncher.placed) {
            View w = Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id);
            System.out.println("   home screen, widget " + Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getAppWidgetProviderFor(id).getClass().getSimpleName() + ":");
            if (w != null) widget(w);
        }
        for (android.content.pm.ShortcutInfo pinned : app.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts()) {
            // add returns false for an id already printed.
            if (shortcuts.add(pinned.getId())) System.out.println("   pinned to the home screen: shortcut " + pinned.getShortLabel());
        }
        for (View w : popups()) {
            System.out.println("   popup:");
            texts(w);
        }
        webViews(current.getWindow().getDecorView());
        // Pictures go into the build.dir property's folder (target by default), numbered from 0
        // for each test instance, so screen-0.png is the start.
        File f = new File(System.getProperty("build.dir", "target"), "screen-" + (shots++) + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("   picture: " + f.getPath());
    }

    /** A frame: drawing runs the scrolls (a pager's page change) that the moved clock has finished. */
    public static Bitmap draw(View root) {
        // At least 1×1, since createBitmap rejects a zero size and an unlaid-out root has one.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    /** No page loads here: prints the address each shown WebView was asked for. */
    static void webViews(View v) {
        if (!v.isShown()) return;
        // Prints the last URL the shadow recorded, which is null when nothing was loaded.
        if (v instanceof WebView) System.out.println("   " + name(v) + " loads: " + Shadows.shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i));
    }

    // The last URL each WebView's load callbacks were fired for; weak keys.
    private static final java.util.Map<WebView, String> loaded = new java.util.WeakHashMap<>();

    /** A page that a WebView was asked for loads, as far as its client hears: started, then finished. */
    static void pages(View v) {
        if (!v.isShown()) return;
        if (v instanceof WebView) {
            String url = Shadows.shadowOf((WebView) v).getLastLoadedUrl();
            // Fires the started and finished callbacks once per new URL. put returns the previous
            // URL, so an unchanged one is skipped, and a WebView without a client only has its URL
            // recorded.
            if (url != null && !url.equals(loaded.put((WebView) v, url)) && Shadows.shadowOf((WebView) v).getWebViewClient() != null) {
                Shadows.shadowOf((WebView) v).performSuccessfulPageLoadClientCallbacks();
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i));
    }

    // Download ids already handled, so each request is fetched once per start; launch clears it.
    private static final java.util.Set<Long> fetched = new java.util.HashSet<>();

    /** The phone's download manager fetches each file the app asked for into its destination, then says it's complete. */
    static void downloads() {
        Context app = RuntimeEnvironment.getApplication();
        android.app.DownloadManager dm = app.getSystemService(android.app.DownloadManager.class);
        // Ids 0 through the request count, inclusive, are tried; an id with no request is skipped.
        for (long id = 0; id <= Shadows.shadowOf(dm).getRequestCount(); id++) {
            android.app.DownloadManager.Request r = Shadows.shadowOf(dm).getRequest(id);
            // add returns false for an id handled before.
            if (r == null || !fetched.add(id)) continue;
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest req = Shadow.extract(r);
            Uri to = req.getDestination();
            // The request's destination path if it has one, else the public Downloads folder under
            // the URL's last path segment.
            File file = to != null && to.getPath() != null ? new File(to.getPath())
                    : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), req.getUri().getLastPathSegment());
            // The URL is really fetched with java.net. A failure marks the download failed but
            // still records its end and broadcasts.
            try (java.io.InputStream in = new java.net.URL(req.getUri().toString()).openStream()) {
                file.getParentFile().mkdirs();
                // The copied byte count becomes both the total and the so-far size, so a query
                // shows it complete.
                long n = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                PhoneDownloads.files.put(req.getId(), file);
                req.setTotalSize(n);
                req.setBytesSoFar(n);
                req.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                System.out.println("   download failed: " + e);
                req.setStatus(android.app.DownloadManager.STATUS_FAILED);
            }
            // ended is set for both outcomes; PhoneDownloads uses it for a download that has no
            // file.
            PhoneDownloads.ended.put(req.getId(), System.currentTimeMillis());
            // The completion broadcast is limited to the app's package and carries the download
            // id.
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, req.getId()).setPackage(app.getPackageName()));
            // A second of clock after each download, so the app's receiver runs before the next
            // one.
            settle();
        }
    }

    public static void texts(View v) {
        // Skips hidden views and, through onScreen, views laid out beside the shown page. Each
        // TextView with text prints by name, in tree order.
        if (!v.isShown() || !onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + name(v) + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The texts of a widget the launcher shows, outside the app's windows. */
    private static void widget(View v) {
        // Only visibility is checked, view by view; a gone or invisible view hides its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("      " + name(v) + ": " + ((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) widget(((ViewGroup) v).getChildAt(i));
    }

    /** Not on a page beside the shown one (a pager's neighbours are laid out too); below the fold is on screen, as it scrolls. */
    static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // A horizontal test only: the view's span must overlap 0 to the display width, so a pager
        // page starting exactly at that width is out.
        return at[0] < v.getResources().getDisplayMetrics().widthPixels && at[0] + v.getWidth() > 0;
    }

    static String name(View v) {
        try {
            // The id's entry name, else the class's simple name; a lookup that throws, for an id
            // outside the resources, falls back to the class name too.
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    private static View first(View v, Class<? extends View> type) {
        // Depth first, hidden subtrees skipped, first match in tree order.
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger's fling across the middle of the screen, to the left or the right. */
    private static void swipe(View root, boolean left) {
        // From 80% to 20% of the width for left, the reverse for right, at half height; on a
        // 1000-pixel root a left swipe goes from 800 to 200.
        float y = root.getHeight() / 2f, from = root.getWidth() * (left ? 0.8f : 0.2f), to = root.getWidth() * (left ? 0.2f : 0.8f);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Five evenly spaced moves 10 ms apart, 120 pixels each in that example, then the lift at
        // 60 ms.
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** {@code A>B}: B within the view that A names, or within its nearest parent that holds a B ({@code #N}: the Nth child); else {@link #find}. */
    public static View scoped(View root, String what) {
        if (!what.contains(">")) return find(root, what);
        String[] p = what.split(">", 2);
        // Starts at the first view matching A and moves outward through its parents until one
        // holds a B.
        for (View c = matching(root, p[0]); c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // #N returns the Nth child, counted from 0, of the nearest group on that path; an
            // index past the end gives null.
            if (p[1].startsWith("#") && c instanceof ViewGroup) return ((ViewGroup) c).getChildAt(Integer.parseInt(p[1].substring(1)));
            // B is searched through scoped, so it may itself take the A>B form.
            View f = p[1].startsWith("#") ? null : scoped(c, p[1]);
            if (f != null) return f;
        }
        return null;
    }

    private static View matching(View v, String what) {
        if (!v.isShown()) return null;
        // The first shown view in tree order whose id name or whole text equals what; unlike
        // matches, content descriptions don't count and no clickable parent is taken.
        if (name(v).equals(what) || (v instanceof TextView && what.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = matching(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The shown view whose id name or text is {@code what}; a text's view clicks through its nearest clickable parent. */
    public static View find(View v, String what) {
        List<View> all = new ArrayList<>();
        // All matches are collected first, in tree order.
        matches(v, what, all);
        for (View m : all) {
            int[] at = new int[2];
            m.getLocationInWindow(at);
            // The topmost view at the match's centre is found and its parents climbed; the match
            // wins if it lies on that path, that is, if nothing covers it.
            View hit = hit(m.getRootView(), at[0] + m.getWidth() / 2f, at[1] + m.getHeight() / 2f);
            for (View h = hit; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) if (h == m) return m;
        }
        // None drawn on top (below the fold): the one on the shown page, not on a pager's page beside it.
        for (View m : all) if (onScreen(m)) return m;
        // With no match on screen either, the first match, or null when there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    /** The view drawn on top at a point of the window. */
    private static View hit(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A hidden view, or a point outside its rectangle, gives null.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            // Children are tried last to first, since later ones draw on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v;
    }

    /** Each shown view that {@code what} names, tree order, as the view it clicks through. */
    private static void matches(View v, String what, List<View> all) {
        if (!v.isShown()) return;
        // A match by id name, whole text or content description.
        boolean match = name(v).equals(what)
                || (v instanceof TextView && what.contentEquals(((TextView) v).getText()))
                || what.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription());
        if (match) {
            // Climbs to the nearest clickable ancestor, stopping below an AdapterView so a list
            // row stays the row.
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof android.widget.AdapterView)) c = (View) c.getParent();
            // If neither a clickable view nor a list row was reached, the matched view itself is
            // kept.
            all.add(c.isClickable() || c.getParent() instanceof android.widget.AdapterView ? c : v);
            // A matched view's children aren't searched, so a matching group hides matches inside
            // it.
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) matches(((ViewGroup) v).getChildAt(i), what, all);
        }
    }

    /**
     * Android's media store as its scanner keeps it: the images and videos under the shared storage, indexed anew at
     * each query, in one table ("files") with views for images and videos; queries, deletes (the file with its row)
     * and opens through content://media/... as MediaStore's URIs name them.
     */
    static class MediaStoreProvider extends ContentProvider {
        private final File root;
        /**
         * An in-memory database (no path), made for each provider instance and gone with it.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        MediaStoreProvider(File root) {
            this.root = root;
            // One files table with the columns MediaStore queries use; _data is unique, so each
            // path has at most one row.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT, title TEXT,"
                    + " _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT, media_type INTEGER,"
                    + " width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER, resolution TEXT, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, relative_path TEXT, volume_name TEXT DEFAULT 'external_primary', is_pending INTEGER DEFAULT 0,"
                    + " is_trashed INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0, latitude REAL, longitude REAL, description TEXT,"
                    + " owner_package_name TEXT, parent INTEGER, format INTEGER)");
            // media_type 1 marks images and 3 videos, the same values scan writes.
            db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type = 1");
            db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type = 3");
            // scan never writes thumbnails; only queries reach this table.
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The scanner's pass: rows for new files, none for files that are gone. */
        private void scan() {
            // Rows whose files are gone are deleted first, then the tree is walked for new or
            // changed files.
            try (Cursor c = db.rawQuery("SELECT _data FROM files", null)) {
                while (c.moveToNext()) if (!new File(c.getString(0)).exists()) db.delete("files", "_data = ?", new String[] {c.getString(0)});
            }
            scan(root);
        }

        private void scan(File dir) {
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File f : files) {
                if (f.isDirectory()) {
                    scan(f);
                    continue;
                }
                // The type comes from the lowercased extension through MimeTypeMap; the pattern
                // fallback covers common image and video extensions, so x.HEIC gives image/heic.
                String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase());
                if (mime == null) mime = f.getName().matches("(?i).*\\.(jpe?g|png|gif|webp|bmp|heic)") ? "image/" + f.getName().replaceAll(".*\\.", "").toLowerCase()
                        : f.getName().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov)") ? "video/" + f.getName().replaceAll(".*\\.", "").toLowerCase() : null;
                // Anything that isn't an image or a video stays out of the index.
                if (mime == null || !(mime.startsWith("image/") || mime.startsWith("video/"))) continue;
                // A file already indexed is indexed anew once it has changed (its size, its time).
                String id = null;
                try (Cursor c = db.rawQuery("SELECT _id, _size, date_modified FROM files WHERE _data = ?", new String[] {f.getPath()})) {
                    // An unchanged file (same size, same time in whole seconds) is skipped; a
                    // changed one keeps its _id and is updated.
                    if (c.moveToFirst() && c.getLong(1) == f.length() && c.getLong(2) == f.lastModified() / 1000) continue;
                    if (c.getCount() > 0) id = c.getString(0);
                }
                ContentValues v = new ContentValues();
                v.put("_data", f.getPath());
                v.put("_display_name", f.getName());
                v.put("title", f.getName().replaceAll("\\.[^.]*$", ""));
                v.put("_size", f.length());
                // date_added and date_modified are in seconds and datetaken in milliseconds, all
                // from the file's time.
                v.put("date_added", f.lastModified() / 1000);
                v.put("date_modified", f.lastModified() / 1000);
                v.put("datetaken", f.lastModified());
                v.put("mime_type", mime);
                v.put("media_type", mime.startsWith("image/") ? 1 : 3);
                // bucket_id hashes the lowercased folder path, so a folder's files share a bucket;
                // parent hashes the path as it is.
                v.put("bucket_id", f.getParentFile().getPath().toLowerCase().hashCode());
                v.put("bucket_display_name", f.getParentFile().getName());
                // The folder below the storage root with a trailing slash, e.g. DCIM/Camera/; a
                // file right at the root gives only a slash.
                v.put("relative_path", root.toPath().relativize(f.getParentFile().toPath()) + "/");
                v.put("parent", f.getParentFile().getPath().hashCode());
                // videoSize also puts the duration into v.
                int[] size = mime.startsWith("image/") ? imageSize(f) : videoSize(f, v);
                v.put("width", size[0]);
                v.put("height", size[1]);
                // Written as width×height, e.g. 1920×1080.
                v.put("resolution", size[0] + "\u00d7" + size[1]);
                if (id == null) {
                    db.insert("files", null, v);
                } else {
                    // An update keeps the date_added of the first indexing.
                    v.remove("date_added");
                    db.update("files", v, "_id = ?", new String[] {id});
                }
            }
        }

        private static int[] imageSize(File f) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), o);
            // Bounds only; an undecodable file reports -1, stored as 0.
            return new int[] {Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
        }

        /** An MP4's duration and its video's size, from its headers as the phone's codecs read them. */
        private static int[] videoSize(File f, ContentValues v) {
            try {
                for (PhoneCodecs.Track t : PhoneCodecs.tracks(f.getPath())) {
                    if (!t.format.getString(android.media.MediaFormat.KEY_MIME).startsWith("video/")) continue;
                    // Duration in milliseconds, from the format's microseconds.
                    v.put("duration", t.format.getLong(android.media.MediaFormat.KEY_DURATION) / 1000);
                    return new int[] {t.format.getInteger(android.media.MediaFormat.KEY_WIDTH), t.format.getInteger(android.media.MediaFormat.KEY_HEIGHT)};
                }
            } catch (IOException | RuntimeException e) {
                // not an MP4 the scanner can read: indexed without its size
            }
            return new int[] {0, 0};
        }

        /** content://media/VOLUME/images|video|file[/media][/ID]: the table and the row. */
        private String table(Uri uri) {
            List<String> p = uri.getPathSegments();
            if (p.contains("thumbnails")) return "thumbnails";
            // Path segments pick the table, and anything else is files: a path
            // external/images/media/5 reads the images view.
            return p.contains("images") ? "images" : p.contains("video") ? "video" : "files";
        }

        private static String where(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            // A trailing number selects that row: _id = ? is joined to the caller's selection,
            // which is put in parentheses so its OR stays inside.
            if (last == null || !last.matches("\\d+")) return selection;
            return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
        }

        private static String[] args(Uri uri, String[] args) {
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d+")) return args;
            // The id comes first, matching the _id placeholder that where puts first.
            List<String> all = new ArrayList<>(Arrays.asList(last));
            if (args != null) all.addAll(Arrays.asList(args));
            return all.toArray(new String[0]);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each query rescans, so the index reflects the storage as it is now; the limit comes
            // from a limit query parameter.
            scan();
            String limit = uri.getQueryParameter("limit");
            return db.query(table(uri), projection, where(uri, selection), args(uri, args), null, null, sortOrder, limit);
        }

        /** A query whose arguments come in a Bundle: its selection, arguments, sort (a clause or columns) and limit. */
        @Override
        public Cursor query(Uri uri, String[] projection, android.os.Bundle q, android.os.CancellationSignal cancel) {
            if (q == null) return query(uri, projection, null, null, null);
            String sort = q.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String[] columns = q.get(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS) instanceof String[]
                    ? q.getStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS) : null;
            // Without an SQL sort, the sort columns join into a clause, with DESC when descending:
            // date_added and _id descending give date_added, _id DESC.
            if (sort == null && columns != null) {
                boolean down = q.getInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION) == android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
                sort = android.text.TextUtils.join(", ", columns) + (down ? " DESC" : "");
            }
            scan();
            // With a limit, SQLite's offset-and-count form: offset 20 with limit 10 gives 20, 10.
            // Without a limit, an offset is ignored.
            String limit = q.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT)
                    ? q.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0) + ", " + q.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT) : null;
            return db.query(table(uri), projection, where(uri, q.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION)),
                    args(uri, q.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)), null, null, sort, limit);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            scan();
            int n = 0;
            // Rows are selected through the URI's table or view, but each file is deleted and then
            // its row in files by path; n counts rows deleted.
            try (Cursor c = db.query(table(uri), new String[] {"_data"}, where(uri, selection), args(uri, args), null, null, null)) {
                while (c.moveToNext()) {
                    new File(c.getString(0)).delete();
                    n += db.delete("files", "_data = ?", new String[] {c.getString(0)});
                }
            }
            return n;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            scan();
            String w = where(uri, selection);
            // The update goes to files for the ids the table or view and the selection pick, so
            // the views never need to be updatable.
            return db.update("files", values, "_id IN (SELECT _id FROM " + table(uri) + (w == null ? "" : " WHERE " + w) + ")", args(uri, args));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts go to files whatever the URI and without a scan; a failed insert gives null,
            // a successful one the URI with the new id appended.
            long id = db.insert("files", null, values);
            return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = db.query(table(uri), new String[] {"mime_type"}, where(uri, null), args(uri, null), null, null, null)) {
                // Null when no row matches.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = db.query(table(uri), new String[] {"_data"}, where(uri, null), args(uri, null), null, null, null)) {
                if (!c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
                // ParcelFileDescriptor parses the mode string, and the indexed file is opened
                // directly.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }
    }
}
