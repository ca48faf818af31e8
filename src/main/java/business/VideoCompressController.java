package business;

import android.content.Context;

/**
 * The video compress screens' helper for queries and saving; the presenters create it with their
 * context and hand it to the worker runnables that do each job on its own thread.
 */
public final class VideoCompressController {
    public final Context context;

    public VideoCompressController(Context context) {
        this.context = context.getApplicationContext();
    }
}
