// Stand-in for an older media player's DRM event listener under its shortened name.
package com.google.android.exoplayer2.drm;

public interface e_2 {
    /** DRM keys loaded. */
    void r(int windowIndex, Object mediaPeriodId);

    /** DRM keys removed. */
    void s(int windowIndex, Object mediaPeriodId);

    class a_2 {
        public final int a;
        public final Object b;

        public a_2(int windowIndex, Object mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        /** Tells that the DRM session was released; no DRM session is ever opened here, so nobody hears it. */
        public void b() {
        }
    }
}
