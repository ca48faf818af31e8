// Stand-in for an SDK's periodic indexing scheduler under a renamed name.
package app.indexing;

import java.util.Timer;
import java.util.TimerTask;

public class IndexingScheduler {
    public static final String TAG = "IndexingScheduler";
    public Timer timer;
    public TimerTask scheduledTask;
}
