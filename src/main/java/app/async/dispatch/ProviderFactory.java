/*
 * Supplies one player component per call, chosen by a. Value 0 builds a new DefaultTrackSelector
 * each time, 1 returns a shared DefaultBandwidthMeter, and any other value passes the stored
 * context to a static ExoPlayer.Builder helper.
 */
package app.async.dispatch;

import android.content.Context;

import app.function.Supplier;

import collect.RegularImmutableList;

import io.bidmachine.media3.exoplayer.ExoPlayer;

import upstream.DefaultBandwidthMeter;

import y4.DefaultTrackSelector;

public final class ProviderFactory implements Supplier {
   public final int a;
   public final Context b;

   public ProviderFactory(Context b, int a) {
      this.a = a;
      this.b = b;
   }

   @Override
   public final Object get() {
      switch (this.a) {
         case 0:
            return new DefaultTrackSelector(this.b);
         case 1: {
            Context context = this.b;
            RegularImmutableList bitrateEstimates = DefaultBandwidthMeter.INITIAL_BITRATE_ESTIMATES;
            DefaultBandwidthMeter meter;
            // The meter is created under the class lock, so concurrent callers share one instance.
            // Only the first caller's context is used to build it; later contexts are ignored.
            synchronized (DefaultBandwidthMeter.class) {
               if (DefaultBandwidthMeter.instance == null) {
                  DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
                  DefaultBandwidthMeter.instance = new DefaultBandwidthMeter(builder.context, builder.initialBitrateEstimates,
                        builder.slidingWindowMaxWeight, builder.clock, builder.resetOnNetworkTypeChange);
               }
               meter = DefaultBandwidthMeter.instance;
            }
            return meter;
         }
         default:
            return ExoPlayer.Builder.s(this.b);
      }
   }
}
