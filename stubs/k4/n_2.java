// Stand-in for an outside SDK's internal logger (package k4, not served here): writes to the Android log.
package k4;

import android.util.Log;

public class n_2 {
    public static void f(String tag, String message) {
        Log.i(tag, message);
    }
}
