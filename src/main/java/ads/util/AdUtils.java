/*
 * Static helpers used around ad loading and media: IronSource mediation errors and request checks,
 * Glide image loading keyed by package name, atomic counters that saturate at Long.MAX_VALUE,
 * lenient string formatting, API-guarded tracing, screen size text and a recursive file sorter.
 * The methods share no state beyond the static logger. Most can be called in any order, but each
 * beginTrace must be matched by an endTrace on the same thread. The one instance method supplies a
 * new TreeSet through ObjectFactory.
 */
package ads.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.emoji2.text.i_2;

import app.packages.AppPackageName;

import com.google.android.gms.ads.AdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2;

import androidx.media3.common.util.Util;

import app.foreground.DimensionUtils;

import factory.ObjectFactory;

import geometry.PackedSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Bitmap;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.plugins.RxJavaPlugins;

import app.analytics.Logger2;

import shape.SizeFactory;

import glide.transform.BlurTransformation;
import glide.transform.FillBackgroundTransformation;
import glide.transform.RatioCropTransformation;

public final class AdUtils implements l0_2, ObjectFactory {
    public static final Logger2 logger = new Logger2("AdUtils");

    // Adds to the counter, saturating at Long.MAX_VALUE, which marks it as unbounded.
    public static void addClamped(AtomicLong atomicLong, long delta) {
        long now;
        long next;
        // The loop retries until compareAndSet succeeds, so an update from a concurrent caller is
        // never lost.
        do {
            now = atomicLong.get();
            if (now == Long.MAX_VALUE) {
                return;
            }
            long sum = now + delta;
            // An overflowing add wraps negative, and that is the signal to saturate: now =
            // Long.MAX_VALUE - 2 and delta = 5 give a negative sum, so MAX_VALUE is stored and is
            // kept from then on.
            if (sum < 0) {
                next = Long.MAX_VALUE;
            } else {
                next = sum;
            }
        } while (!atomicLong.compareAndSet(now, next));
    }

    /**
     * Trace sections exist from API 18, so older devices skip tracing; endTrace uses the same
     * check, so pairs stay balanced.
     */
    public static void beginTrace(String sectionName) {
        if (Util.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Uses the same IronSource mediation domain as the errors from validateRequest.
     */
    public static AdError createAdError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.ironsource");
    }

    /**
     * Checks only the first count slots and throws at the first null; a count above the array
     * length throws ArrayIndexOutOfBoundsException, and zero checks nothing.
     */
    public static void checkNotNullElements(int count, Object[] array) {
        for (int i2 = 0; i2 < count; i2++) {
            if (array[i2] == null) {
                throw new NullPointerException(i_2.l("at index ", i2));
            }
        }
    }

    public static void checkNonNullResult(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void endTrace() {
        if (Util.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Uses getRealSize, the full display without subtracting system decorations, formatted in
     * pixels, e.g. "1080 x 2400".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.x + " x " + point.y;
    }

    /**
     * Equals Float.hashCode, which is derived from the bit pattern, so 0.0f and -0.0f hash
     * differently.
     */
    public static int hashFloat(float f) {
        return Float.valueOf(f).hashCode();
    }

    /**
     * Reflection lets this run without Android classes; a missing class or method, or a failing
     * call, gives false.
     */
    public static boolean isMainLooperAvailable() {
        try {
            return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke(null, new Object[0]) != null;
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException unused) {
            return false;
        }
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Fills each %s in turn and never throws on a count mismatch: "x=%s y=%s" with (1) gives "x=1
     * y=%s", and with (1, 2, 3) it gives "x=1 y=2 [3]".
     */
    public static String lenientFormat(String template, Object... args) {
        String text;
        int i = 0;
        for (int i2 = 0; i2 < args.length; i2++) {
            Object obj = args[i2];
            if (obj == null) {
                text = "null";
            } else {
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    String objectName = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectName, e);
                    text = android.support.v4.media.a_2.o("<", objectName, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // Overwrites the caller's args array, which holds only strings afterwards.
            args[i2] = text;
        }
        StringBuilder sb = new StringBuilder(template.length() + (args.length * 16));
        int start = 0;
        while (i < args.length) {
            int index = template.indexOf("%s", start);
            if (index == -1) {
                break;
            }
            sb.append(template, start, index);
            sb.append(args[i]);
            i++;
            start = index + 2;
        }
        sb.append(template, start, template.length());
        // Arguments without a placeholder are appended in brackets.
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int rest = i + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * MultiTransformation runs the crop, fill and blur in the listed order, each on the previous
     * bitmap; the blur radius is 30 dp in pixels for this display.
     */
    public static void loadImageWithTransform(Context context, String packageName, ImageView imageView) {
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new RatioCropTransformation(), new FillBackgroundTransformation(), new BlurTransformation(DimensionUtils.dpToPx(30.0f), 5));
        Glide.with(context).load(new AppPackageName(packageName)).apply(new RequestOptions().transform(transformation)).into(imageView);
    }

    /**
     * A null imageView makes this a no-op.
     */
    public static void loadImage(Context context, String packageName, ImageView imageView) {
        AppPackageName appPackageName = new AppPackageName(packageName);
        if (imageView != null) {
            Glide.with(context).load(appPackageName).into(imageView);
        }
    }

    // Subtracts from the counter unless it is unbounded; going below zero is reported and clamped.
    public static void subtractClamped(AtomicLong atomicLong, long produced) {
        long now;
        long next;
        do {
            now = atomicLong.get();
            if (now == Long.MAX_VALUE) {
                return;
            }
            next = now - produced;
            // Over-production goes to RxJava's global error handler and the counter floors at
            // zero: now = 3 and produced = 5 report -2 and store 0.
            if (next < 0) {
                RxJavaPlugins.onError(new IllegalStateException(i_2.n("More produced than requested: ", next)));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(now, next));
    }

    /**
     * A zero delay still queues the runnable on the main looper, so it runs after the current
     * main-thread work instead of inline.
     */
    public static void postToMainDelayed(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0L);
    }

    /**
     * Takes inset off width and height, floors each at zero, and repacks: width 10, height 4,
     * inset 6 give 4 and 0.
     */
    public static final long shrinkPackedSize(float inset, long packedSize) {
        return SizeFactory.create(Math.max(0.0f, PackedSize.getWidth(packedSize) - inset), Math.max(0.0f, PackedSize.getHeight(packedSize) - inset));
    }

    // Walks the tree, putting APK paths into the first list and all other file paths into the second.
    public static void collectFiles(File file, ArrayList apkPaths, ArrayList otherPaths) {
        file.toString();
        file.exists();
        file.isDirectory();
        file.isFile();
        // A plain file is sorted by its case-sensitive .apk suffix and nothing more is done.
        if (file.isFile()) {
            if (file.getPath().endsWith(".apk")) {
                apkPaths.add(file.getAbsolutePath());
                return;
            } else {
                otherPaths.add(file.getAbsolutePath());
                return;
            }
        }
        File[] files = file.listFiles();
        // listFiles gives null for a missing path or an I/O error; like an empty directory, that
        // adds nothing.
        if (files == null || files.length <= 0) {
            return;
        }
        // Subdirectories are walked depth-first, and paths are added as absolute paths in
        // listFiles order, which is unsorted.
        for (File file2 : files) {
            if (file2.isDirectory()) {
                collectFiles(file2, apkPaths, otherPaths);
            }
            if (file2.isFile()) {
                if (file2.getPath().endsWith(".apk")) {
                    apkPaths.add(file2.getAbsolutePath());
                } else {
                    otherPaths.add(file2.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Returns null when the request can proceed; the Activity check runs first, so a wrong context
     * yields 102 even when the ID is empty too, and both null and "" IDs give 101.
     */
    public static AdError validateRequest(Context context, String instanceId) {
        if (!(context instanceof Activity)) {
            return new AdError(102, "IronSource requires an Activity context to load ads.", "com.google.ads.mediation.ironsource");
        }
        if (TextUtils.isEmpty(instanceId)) {
            return new AdError(101, "Missing or invalid instance ID.", "com.google.ads.mediation.ironsource");
        }
        return null;
    }

    /**
     * Each call returns a new empty TreeSet with natural ordering, so its elements must be
     * mutually Comparable.
     */
    @Override // factory.ObjectFactory
    public Object construct() {
        return new TreeSet();
    }
}
