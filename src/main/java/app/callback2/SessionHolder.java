/*
 * Holds an optional wrapper around the platform LogSessionId. The no-argument constructor leaves
 * it null and checks that the API level is below 31, since LogSessionId exists only from API 31
 * onward.
 */
package app.callback2;

import android.media.metrics.LogSessionId;

import ads.util.GamAdUtils;

import androidx.media3.common.util.Util;

public final class SessionHolder {
    public final LogSessionWrapper session;

    static {
        if (Util.SDK_INT < 31) {
            new SessionHolder();
        } else {
            int i = LogSessionWrapper.NO_SESSION;
        }
    }

    public SessionHolder() {
        GamAdUtils.checkArgument(Util.SDK_INT < 31);
        // A null session stands for a device level without log session support.
        this.session = null;
    }

    /**
     * Convenience constructor that wraps a raw LogSessionId before storing it.
     */
    public SessionHolder(LogSessionId logSessionId) {
        this(new LogSessionWrapper(logSessionId));
    }

    public SessionHolder(LogSessionWrapper logSessionWrapper) {
        this.session = logSessionWrapper;
    }

    public static final class LogSessionWrapper {
        public static final int NO_SESSION;
        public final LogSessionId logSessionId;

        static {
            NO_SESSION = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public LogSessionWrapper(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
