/*
 * Packs a target, an int and a kind so that one class can act as a listener event, a view tap
 * command and a task. Each role casts target to a different type, so an instance suits only the
 * role it was built for. Only invoke reads kind.
 */
package app.callback2;

import android.content.Context;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.ThrowableRunnable;

import accessibility.ViewCommand;
import eventset.EventSet;
import observers.AnalyticsObserver;

/** Forwards a callback, a view command or a task; {@code kind} selects the listener callback. */
public final class ViewClickDispatcher implements androidx.media3.common.util.ListenerSet.Event, EventSet.Event, ViewCommand, ThrowableRunnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ViewClickDispatcher(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * As a tap command, target must be a SideSheetBehavior, and value is passed to it whichever
     * view was tapped.
     */
    @Override
    public final boolean onViewTap(View view) {
        ((SideSheetBehavior) this.target).e(this.value);
        // Always reports true, whatever happened in the call above.
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // Kinds 0 and 1 only cast the listener. Kinds 4 and 5 pass target and value with a
        // Player.Listener to static helpers on differently typed targets. Kinds 2 and 3, and any
        // kind not listed, take the default branch with target read as an EventTime.
        switch (kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 1:
                ((AnalyticsObserver) obj).getClass();
                return;
            case 4:
                SimpleBasePlayer.j((SimpleBasePlayer.State) target, value, (Player.Listener) obj);
                return;
            case 5:
                io.bidmachine.media3.exoplayer.t_2.i((io.bidmachine.media3.exoplayer.b0_2) target, value, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) target, value, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void run() {
        // As a task, target must be a Context, and both it and value go to a static helper.
        Context context = (Context) this.target;
        io.bidmachine.c0_2.a(this.value, context);
    }
}
