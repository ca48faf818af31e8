package app.async.dispatch;

import android.util.Pair;

import app.task.LoadInfo;
import app.task.MediaLoad;
import app.task.MediaSource;
import app.task.MediaSourceDispatcher;

import java.io.IOException;

/**
 * Carries one load error to the dispatcher; the pair must hold an Integer first and a
 * MediaPeriodId second.
 */
public final class ErrorEventRunnable implements Runnable {
   public final Pair a;
   public final LoadInfo b;
   public final MediaLoad c;
   public final IOException d;
   public final boolean e;
   public final androidx.media3.exoplayer.k_2.a_2 f;

   public ErrorEventRunnable(androidx.media3.exoplayer.k_2.a_2 f, Pair a, LoadInfo b, MediaLoad c, IOException d, boolean e) {
      this.f = f;
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
   }

   @Override
   public final void run() {
      LoadInfo loadInfo = this.b;
      MediaLoad mediaLoad = this.c;
      IOException error = this.d;
      // e is forwarded as the wasCanceled flag unchanged.
      boolean wasCanceled = this.e;
      MediaSourceDispatcher dispatcher = this.f.this$0.h;
      Pair pair = this.a;
      dispatcher.dispatchLoadError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, loadInfo, mediaLoad, error, wasCanceled);
   }
}
