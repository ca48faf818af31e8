/*
 * Carries one load-error report to a dispatcher on whatever thread runs it. The pair supplies an
 * Integer and a MediaPeriodId. The dispatcher is looked up through f when run() executes, not when
 * the object is built.
 */
package app.async.dispatch;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import app.task.MediaSourceDispatcher;

import java.io.IOException;

public final class ErrorEventRunnable implements Runnable {
   public final Pair a;
   public final LoadEventInfo b;
   public final MediaLoadData c;
   public final IOException d;
   public final boolean e;
   public final androidx.media3.exoplayer.k_2.a_2 f;

   public ErrorEventRunnable(androidx.media3.exoplayer.k_2.a_2 f, Pair a, LoadEventInfo b, MediaLoadData c, IOException d, boolean e) {
      this.f = f;
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
   }

   @Override
   public final void run() {
      LoadEventInfo loadInfo = this.b;
      MediaLoadData mediaLoad = this.c;
      IOException error = this.d;
      boolean wasCanceled = this.e;
      MediaSourceDispatcher dispatcher = this.f.this$0.h;
      Pair pair = this.a;
      // A pair whose halves are not an Integer and a MediaPeriodId fails here with
      // ClassCastException.
      dispatcher.dispatchLoadError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, loadInfo, mediaLoad, error, wasCanceled);
   }
}
