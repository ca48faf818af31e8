/*
 * A single callback that receives the Application object at start-up.
 */
package appdelegate;

import android.app.Application;

/** A piece of start-up work that ApplicationDelegateManager runs in the main process. */
public interface ApplicationDelegate {
    void onCreate(Application application);
}
