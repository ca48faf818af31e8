/*
 * Packs an int and an object into one value that can act as a listener-set event or as a lazily
 * computed value, with id choosing the behaviour. The BMError constructor fixes id at 2. get()
 * always casts b to BMError, so it only makes sense for instances built that way.
 */
package app.async.dispatch;

import app.callback2.AnalyticsAdapter;
import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class AnalyticsEventInvoker implements androidx.media3.common.util.ListenerSet.Event, LazyValue {
   public final int a;
   public final Object b;
   public final int id;

   public AnalyticsEventInvoker(int a, BMError b) {
      this.id = 2;
      this.a = a;
      this.b = b;
   }

   public AnalyticsEventInvoker(Object b, int a, int id) {
      this.id = id;
      this.b = b;
      this.a = a;
   }

   @Override
   public final Object get() {
      BMError error = (BMError) this.b;
      return io.bidmachine.x_2.a(this.a, error);
   }

   @Override
   public final void invoke(Object o) {
      int value = this.a;
      Object target = this.b;
      switch (this.id) {
         case 0:
            ((Player.Listener) o).onPlayWhenReadyChanged(((PlaybackInfo) target).playWhenReady, value);
            break;
         case 1:
            ((AnalyticsAdapter) o).getClass();
            break;
         default:
            DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) target, value, (AnalyticsListener) o);
      }

   }
}
