/*
 * Glide bitmap transformation that crops the center of the source to ratio times its width and
 * height, keeping that region at its original scale. The cropped size, not the requested outWidth
 * and outHeight, sets the result size. The cache key, equals and hashCode all derive from ratio.
 */
package glide.transform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.security.MessageDigest;

public final class RatioCropTransformation extends BitmapTransformation {
   /**
    * Fraction of each side that is kept; with 0.65 a 200x100 source yields 130x65.
    */
   public final float ratio = 0.65F;

   public RatioCropTransformation() {
      super();
   }

   public final void updateDiskCacheKey(MessageDigest digest) {
      StringBuilder builder = new StringBuilder();
      builder.append("ora.lib.glide.transformations.RatioCropTransformation.1");
      float ratio = this.ratio;
      builder.append(ratio);
      byte[] bytes = builder.toString().getBytes(Key.CHARSET);
      digest.update(bytes);
   }

   public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
      float ratio = this.ratio;
      // Ratios outside (0, 1) leave the bitmap size unchanged.
      int width;
      if(!(ratio <= 0.0F) && !(ratio >= 1.0F)) {
         width = (int)((float)bitmap.getWidth() * ratio);
      } else {
         width = bitmap.getWidth();
      }

      int height;
      if(!(ratio <= 0.0F) && !(ratio >= 1.0F)) {
         height = (int)((float)bitmap.getHeight() * ratio);
      } else {
         height = bitmap.getHeight();
      }

      Bitmap.Config config = bitmap.getConfig();
      Bitmap result = pool.get(width, height, config);
      result.setHasAlpha(true);
      // Centers the crop; a 200x100 source gives left 35 and top 17, because integer division
      // drops the half pixel.
      int left = (bitmap.getWidth() - width) / 2;
      int top = (bitmap.getHeight() - height) / 2;
      Rect src = new Rect(left, top, left + width, top + height);
      float dstWidth = (float)width;
      // The destination matches the crop size, so pixels are copied without scaling.
      RectF dst = new RectF(0.0F, 0.0F, dstWidth, (float)height);
      (new Canvas(result)).drawBitmap(bitmap, src, dst, (Paint)null);
      return result;
   }

   public final boolean equals(Object other) {
      boolean isRatioCrop = other instanceof RatioCropTransformation;
      boolean result = false;
      if(isRatioCrop) {
         RatioCropTransformation that = (RatioCropTransformation)other;
         float otherRatio = that.ratio;
         float ownRatio = this.ratio;
         // Exact float comparison of the two ratios.
         if(otherRatio == ownRatio) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Adds ratio times 100, truncated to an int, to a fixed constant, so ratios differing by less
    * than 0.01 can share a hash.
    */
   public final int hashCode() {
      return -1984105503 + (int)(this.ratio * 100.0F);
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RatioCropTransformation(ratio=");
      float ratio = this.ratio;
      builder.append(ratio);
      builder.append(")");
      return builder.toString();
   }
}
