/*
 * Supplies one object per call, chosen by id, with a cast to the type that id needs. Id 0 gives a
 * shared bandwidth meter built from a Context, and 1 gives a MessageDispatcher's instance field.
 * Ids 2 and 3 give the results of static ExoPlayer.Builder helpers, passed a BandwidthMeter or a
 * RenderersFactory.
 */
package app.async.dispatch;

import android.content.Context;

import app.function.Supplier;

import collect.RegularImmutableList;

import exo.MessageDispatcher;

import io.bidmachine.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import z4.DefaultBandwidthMeter;

public final class ServiceFactory implements Supplier {
   public final Object a;
   public final int id;

   public ServiceFactory(Object a, int id) {
      this.id = id;
      this.a = a;
   }

   @Override
   public final Object get() {
      switch (this.id) {
         case 0: {
            Context context = (Context) this.a;
            RegularImmutableList bitrateEstimates = DefaultBandwidthMeter.INITIAL_BITRATE_ESTIMATES;
            DefaultBandwidthMeter meter;
            // This is the z4 DefaultBandwidthMeter, a different class from the one ProviderFactory
            // uses, so the two keep separate singletons. The first context passed in is the one
            // used.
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
         case 1:
            return ((MessageDispatcher) this.a).instance;
         case 2:
            return ExoPlayer.Builder.g((BandwidthMeter) this.a);
         default:
            return ExoPlayer.Builder.l((RenderersFactory) this.a);
      }
   }
}
