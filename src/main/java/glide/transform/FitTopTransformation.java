/*
 * Glide bitmap transformation that scales the source to exactly outWidth by outHeight, cropping
 * whatever does not fit the target's aspect ratio. A source taller than the target keeps its top
 * part; a wider one is cropped equally on the left and right. All instances are interchangeable:
 * equals accepts any FitTopTransformation, hashCode is constant and the cache key is a fixed
 * string.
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

public final class FitTopTransformation extends BitmapTransformation {
   public final void updateDiskCacheKey(MessageDigest digest) {
      byte[] bytes = "custom.glide.transformations.FitTopTransformation.1".getBytes(Key.CHARSET);
      digest.update(bytes);
   }

   public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      float heightF = (float)height;
      float widthF = (float)width;
      // Ratios are height over width, so a larger value means a taller shape.
      float sourceRatio = heightF / widthF;
      float targetWidth = (float)outWidth;
      float targetHeight = (float)outHeight;
      float targetRatio = targetHeight / targetWidth;
      Bitmap.Config config = bitmap.getConfig();
      // The result has the requested size and the source's config.
      Bitmap result = pool.get(outWidth, outHeight, config);
      result.setHasAlpha(true);
      // Example: a 100x200 source (ratio 2) into 100x100 (ratio 1) takes the source rect
      // (0,0)-(100,100) and scales it to fill.
      if(sourceRatio > targetRatio) {
         // Source is taller: keep the full width and take the top part.
         int srcWidth = bitmap.getWidth();
         int srcHeight = (int)((float)bitmap.getWidth() * targetRatio);
         Rect src = new Rect(0, 0, srcWidth, srcHeight);
         RectF dst = new RectF(0.0F, 0.0F, targetWidth, targetHeight);
         (new Canvas(result)).drawBitmap(bitmap, src, dst, (Paint)null);
      } else {
         // Source is wider: keep the full height and center horizontally.
         int srcWidth = (int)((float)bitmap.getHeight() / targetRatio);
         int srcHeight = bitmap.getHeight();
         // Example: a 200x100 source (ratio 0.5) into 100x100 (ratio 1) gives srcWidth 100 and
         // left 50, keeping columns 50 to 150.
         int left = (bitmap.getWidth() - srcWidth) / 2;
         Rect src = new Rect(left, 0, srcWidth + left, srcHeight);
         RectF dst = new RectF(0.0F, 0.0F, targetWidth, targetHeight);
         (new Canvas(result)).drawBitmap(bitmap, src, dst, (Paint)null);
      }

      return result;
   }

   public final boolean equals(Object other) {
      return other instanceof FitTopTransformation;
   }

   public final int hashCode() {
      return 1731874810;
   }

   public final String toString() {
      return "FitTopTransformation";
   }

   public FitTopTransformation(int i) {
      super();
   }
}
