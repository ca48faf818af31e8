/*
 * Callback interface with one method, which receives an Activity instance.
 */
package callback;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
