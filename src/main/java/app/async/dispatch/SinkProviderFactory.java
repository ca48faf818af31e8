/*
 * Supplies a new DefaultLoadControl on each call when a is 0; any other value returns the result
 * of CompositingVideoSinkProvider.c.a().
 */
package app.async.dispatch;

import app.function.Supplier;

import androidx.media3.exoplayer.DefaultLoadControl;

import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;

public final class SinkProviderFactory implements Supplier {
   public final int a;

   public SinkProviderFactory(int a) {
      this.a = a;
   }

   @Override
   public final Object get() {
      switch (this.a) {
         case 0:
            return new DefaultLoadControl();
         default:
            return CompositingVideoSinkProvider.c.a();
      }
   }
}
