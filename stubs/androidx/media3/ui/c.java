// Stand-in for media3-ui's player control view under its shortened name (the served media3-ui
// keeps these members private): the attached player, the settings popup and its adapters, and the
// click handlers that the app's listeners call.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class c extends FrameLayout {
    /** Told when the full-screen button flips the mode. */
    public interface FullScreenListener {
        void onFullScreenModeChanged(boolean isFullScreen);
    }

    public Player h0;
    public final PopupWindow k;
    public final RecyclerView settingsView;
    public View z;
    public final h_2 f;
    public RecyclerView.Adapter<?> g;
    public RecyclerView.Adapter<?> i;
    /** Margin between the popup and the view's edges, in pixels. */
    public int l;
    public boolean fullScreen;
    public FullScreenListener fullScreenListener;

    public c(Context context) {
        super(context);
        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        k = new PopupWindow(settingsView, -2, -2, true);
        f = new h_2(this, new String[] {"", "", ""});
        z = this;
    }

    /** Shows the given adapter in the settings popup, anchored on the given view. */
    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        settingsView.setAdapter(adapter);
        q();
        k.dismiss();
        k.showAsDropDown(anchor, getWidth() - k.getWidth() - l, -k.getHeight() - l);
    }

    /** Sizes the popup to its content, no wider than this view. */
    public void q() {
        settingsView.measure(0, 0);
        int width = Math.min(settingsView.getMeasuredWidth(), getWidth() - l * 2);
        k.setWidth(Math.max(width, 0));
        // The height is the list's full measured height here, while media3 also caps it at this
        // view's height less both margins.
        k.setHeight(settingsView.getMeasuredHeight());
    }

    /** The full-screen button's click: flips the mode and tells the listener. */
    public static void a(c view) {
        // Only the flag and the listener change here, while media3's full-screen click also swaps
        // the button's enter or exit image.
        view.fullScreen = !view.fullScreen;
        if (view.fullScreenListener != null) {
            view.fullScreenListener.onFullScreenModeChanged(view.fullScreen);
        }
    }

    /** Sets the playback speed when the player allows it (command 13, set speed and pitch). */
    public static void b(c view, float speed) {
        Player player = view.h0;
        if (player != null && player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            player.setPlaybackParameters(player.getPlaybackParameters().withSpeed(speed));
        }
    }

    /** The audio track list's auto row. */
    public static class a_2 {
        public final c this$0$;

        public a_2(c controlView) {
            this$0$ = controlView;
        }
    }

    /** The playback speed list: j holds the speeds, k the selected row. */
    public static class d_2 {
        public final c this$0;
        public final float[] j;
        public int k;

        public d_2(c controlView, float[] speeds, int selected) {
            this$0 = controlView;
            j = speeds;
            k = selected;
        }
    }

    /** A row of the settings list. */
    public static class f_2 extends RecyclerView.ViewHolder {
        public final c this$0;

        public f_2(c controlView, View itemView) {
            super(itemView);
            this$0 = controlView;
        }
    }

    /** The settings list: j holds the text under each row's title. */
    public static class h_2 {
        public final c this$0;
        public final String[] j;

        public h_2(c controlView, String[] subtexts) {
            this$0 = controlView;
            j = subtexts;
        }
    }

    /** The text track list's off row. */
    public static class i_2 {
        public final c this$0$;

        public i_2(c controlView) {
            this$0$ = controlView;
        }
    }

    /** One track row: its group, its index in the group and its name. */
    public static class j_2 {
        public final Tracks.Group a;
        public final int b;
        public final String c;

        public j_2(Tracks.Group group, int trackIndex, String name) {
            a = group;
            b = trackIndex;
            c = name;
        }
    }

    /** A track list; onTrackSelection shows the chosen track's name in the settings list. */
    public static class k_2 {
        public final c this$0;
        public final int settingsRow;

        public k_2(c controlView, int settingsRow) {
            this$0 = controlView;
            this.settingsRow = settingsRow;
        }

        public void onTrackSelection(String name) {
            this$0.f.j[settingsRow] = name;
        }
    }
}
