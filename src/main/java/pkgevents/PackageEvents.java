/*
 * Only holds the Listener interface; the private constructor keeps the class from being
 * instantiated elsewhere. Each callback gets the Context and package name of its step, and
 * onResult also gets whether the step worked.
 */
package pkgevents;

import android.content.Context;

/**
 * Steps of a package operation, such as an APK backup, that a listener can act on; a listener
 * returns true when it has consumed the step.
 */
public final class PackageEvents {
    private PackageEvents() {
    }

    public interface Listener {
        boolean onPrepare(Context context, String packageName);

        boolean onResult(Context context, String packageName, boolean success);

        boolean onFinish(Context context, String packageName);
    }
}
