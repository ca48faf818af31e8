// Stand-in for the styled player control view of the ExoPlayer 2 library (not served here; the
// app's own player uses the served androidx.media3): the player, the settings popup and the labels
// of its settings rows that the app's click handlers reach.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import legacyplayer.LegacyPlayerHandle;

public class d_2 extends FrameLayout {
    public LegacyPlayerHandle h0;
    public final PopupWindow k;
    public final g_2 f = new g_2();

    public d_2(Context context) {
        super(context);
        this.k = new PopupWindow(context);
    }

    /** A click the app posts to the view; no ExoPlayer 2 view is ever shown, so it does nothing. */
    public static void a(d_2 view) {
    }

    /** The settings rows' adapter: the label shown under each row. */
    public static final class g_2 {
        public final String[] j = new String[2];
    }

    /** The row of the audio track list that selects automatic selection. */
    public final class a_2 {
        public final d_2 this$0$ = d_2.this;
    }

    /** The row of the text track list that switches text off. */
    public final class i_2 {
        public final d_2 this$0$ = d_2.this;
    }
}
