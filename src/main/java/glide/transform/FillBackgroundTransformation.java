/*
 * Glide bitmap transformation that paints the source over a solid background color, so transparent
 * areas show that color. transform fills a pooled ARGB_8888 bitmap of the source size with
 * backgroundColor, then draws the source on top at the origin. The cache key, equals and hashCode
 * depend only on backgroundColor.
 */
package glide.transform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class FillBackgroundTransformation extends BitmapTransformation {
   public final int backgroundColor;

   public FillBackgroundTransformation() {
      super();
      // -1 has every bit set, which as an ARGB color int is opaque white; no constructor sets
      // another color.
      this.backgroundColor = -1;
   }

   public final void updateDiskCacheKey(MessageDigest digest) {
      StringBuilder builder = new StringBuilder();
      builder.append("ora.lib.glide.transformations.FillBackgroundTransformation.1");
      builder.append(this.backgroundColor);
      byte[] bytes = builder.toString().getBytes(Key.CHARSET);
      digest.update(bytes);
   }

   public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      Bitmap.Config config = Bitmap.Config.ARGB_8888;
      // The result has the source's size, whatever size was requested.
      Bitmap result = pool.get(width, height, config);
      Canvas canvas = new Canvas(result);
      Paint paint = new Paint();
      int color = this.backgroundColor;
      paint.setColor(color);
      float canvasWidth = canvas.getWidth();
      float canvasHeight = canvas.getHeight();
      // The fill must come before drawBitmap; drawn after, it would cover the source.
      canvas.drawRect(0.0F, 0.0F, canvasWidth, canvasHeight, paint);
      paint.setFlags(2);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
      return result;
   }

   public final boolean equals(Object other) {
      boolean isFill = other instanceof FillBackgroundTransformation;
      boolean result = false;
      if(isFill) {
         FillBackgroundTransformation that = (FillBackgroundTransformation)other;
         int otherColor = that.backgroundColor;
         int ownColor = this.backgroundColor;
         if(otherColor == ownColor) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Hashes the same string the cache key digests, so equal colors give equal hashes.
    */
   public final int hashCode() {
      StringBuilder builder = new StringBuilder();
      builder.append("ora.lib.glide.transformations.FillBackgroundTransformation.1");
      int color = this.backgroundColor;
      builder.append(color);
      return builder.toString().hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FillBackgroundTransformation(backgroundColor=");
      int color = this.backgroundColor;
      builder.append(color);
      builder.append(")");
      return builder.toString();
   }
}
