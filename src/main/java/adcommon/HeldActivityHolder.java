/*
 * A process-wide singleton whose public activity field callers set and read directly; it keeps a
 * strong reference to that activity.
 */
package adcommon;

import android.app.Activity;

/**
 * Keeps the first activity that started ad loading; the ad providers create their ad objects with
 * it.
 */
public final class HeldActivityHolder {
    private static final HeldActivityHolder INSTANCE = new HeldActivityHolder();

    public Activity activity;

    public static HeldActivityHolder getInstance() {
        return INSTANCE;
    }
}
