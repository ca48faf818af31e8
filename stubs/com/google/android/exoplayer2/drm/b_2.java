// Stand-in for an older media player's DRM session manager under its shortened name.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.player.TrackFormat;

public class b_2 {
    /** Reference count. */
    public int p;
    /** Playback looper. */
    public Looper t;
    /** Pending preacquired sessions. */
    public final Set<d_2> n = new HashSet<>();

    /** No DRM scheme is supported here, so no session is opened. */
    public Object e(Looper looper, Object eventDispatcher, TrackFormat format, boolean shouldReportError) {
        return null;
    }

    /** A preacquired session reference. */
    public static class d_2 {
        public final b_2 this$0;
        public final Object a;
        public Object b;
        public boolean c;

        public d_2(b_2 owner, Object eventDispatcher) {
            this.this$0 = owner;
            this.a = eventDispatcher;
        }
    }
}
