// Stand-in for ExoPlayer 2's DrmSessionManager as a bundled ad SDK uses it (ExoPlayer 2 is not served).
package com.google.android.exoplayer2.drm;

public class f_2 {
    /** A reference to a DRM session that its holder releases. */
    public interface b_2 {
        void release();
    }
}
