// Stand-in for a media player's DRM session manager under a renamed name: sessions are acquired while references are held.
package app.drm;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.HashSet;
import java.util.Set;

public class DrmSessionController {
    public int referenceCount;
    public Looper playbackLooper;
    public final Set<DrmSessionTask> pendingTasks = new HashSet<>();

    /** No DRM scheme is supported here, so no session is opened. */
    public Object acquireSession(Looper looper, Object eventDispatcher, Format format, boolean shouldReportError) {
        return null;
    }

    public static class DrmSessionTask {
        public final DrmSessionController owner;
        public final Object eventDispatcher;
        public Object session;
        public boolean released;

        public DrmSessionTask(DrmSessionController owner, Object eventDispatcher) {
            this.owner = owner;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
