/*
 * Glide bitmap transformation that shrinks the source by the sampling factor and then blurs the
 * smaller copy in place with a stack blur of the given radius. transform draws the source scaled
 * down into a pooled ARGB_8888 bitmap, runs a horizontal pass that fills per-channel arrays, then
 * a vertical pass that writes the blurred colors back, and returns that pooled bitmap.
 * updateDiskCacheKey, equals and hashCode depend only on radius and sampling.
 */
package glide.transform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {
   /**
    * Half-width of the blur window in pixels of the downsampled bitmap; the window spans radius +
    * radius + 1 pixels.
    */
   public final int radius;
   /**
    * Integer divisor for both source dimensions; must be at least 1, since zero divides by zero in
    * transform.
    */
   public final int sampling;

   /**
    * Defaults to radius 25 with no downsampling.
    */
   public BlurTransformation() {
      this(25, 1);
   }

   public BlurTransformation(int radius, int sampling) {
      super();
      this.radius = radius;
      this.sampling = sampling;
   }

   /**
    * Digests a fixed id string followed by the decimal radius and then the decimal sampling.
    */
   public final void updateDiskCacheKey(MessageDigest digest) {
      StringBuilder builder = new StringBuilder();
      builder.append("jp.wasabeef.glide.transformations.BlurTransformation.1");
      builder.append(this.radius);
      builder.append(this.sampling);
      byte[] bytes = builder.toString().getBytes(Key.CHARSET);
      digest.update(bytes);
   }

   /**
    * The result size is the source size divided by sampling with integer division, e.g. 400x300
    * with sampling 4 gives 100x75, regardless of the requested size.
    */
   public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int sampling = this.sampling;
      width /= sampling;
      height /= sampling;
      Bitmap.Config config = Bitmap.Config.ARGB_8888;
      Bitmap scaled = pool.get(width, height, config);
      Canvas canvas = new Canvas(scaled);
      // A canvas scale of 1/sampling maps the full-size source onto the smaller bitmap, e.g. 0.25
      // for sampling 4.
      float scale = (float)sampling;
      scale = 1.0F / scale;
      canvas.scale(scale, scale);
      Paint paint = new Paint();
      paint.setFlags(2);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
      int radius = this.radius;
      // With a radius below 1 the method returns null rather than the downsampled bitmap.
      if(radius < 1) {
         return null;
      }

      // Stack blur on the downsampled bitmap: a horizontal pass into the channel arrays, then a vertical pass back into the pixels.
      int w = scaled.getWidth();
      int h = scaled.getHeight();
      int size = w * h;
      int[] pixels = new int[size];
      scaled.getPixels(pixels, 0, w, 0, 0, w, h);
      int wm = w - 1;
      int hm = h - 1;
      // Ring buffer length: one slot per pixel in the window.
      int div = radius + radius + 1;
      int[] reds = new int[size];
      int[] greens = new int[size];
      int[] blues = new int[size];
      // Caches clamped neighbor positions, column indexes in the horizontal pass and row offsets
      // in the vertical pass, so it is sized for the larger dimension.
      int[] vmin = new int[Math.max(w, h)];
      // The triangle weights r1 - |i| sum to (radius + 1) squared, which is divSum; radius 25
      // gives 26 * 26 = 676.
      int divSum = (radius + radius + 2) >> 1;
      divSum *= divSum;
      int tableSize = divSum * 256;
      int[] dv = new int[tableSize];
      // dv turns a weighted sum into an average by lookup; the largest possible sum, 255 * divSum,
      // stays below tableSize.
      for(int i = 0; i < tableSize; i++) {
         dv[i] = i / divSum;
      }

      // Holds the RGB values of the current window; stackPointer marks the center slot.
      int[][] stack = new int[div][3];
      int r1 = radius + 1;
      int yi = 0;
      int yw = 0;

      // Horizontal pass: yi walks every pixel in row-major order and yw is the start of the
      // current row.
      for(int y = 0; y < h; y++) {
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         // Seeds the window for x = 0, repeating edge pixels for positions outside 0..wm; the left
         // half and center go into the out sums, the right half into the in sums.
         for(int i = -radius; i <= radius; i++) {
            int p = pixels[yi + Math.min(wm, Math.max(i, 0))];
            int[] sir = stack[i + radius];
            sir[0] = (p & 0xff0000) >> 16;
            sir[1] = (p & 0xff00) >> 8;
            sir[2] = p & 0xff;
            int rbs = r1 - Math.abs(i);
            rSum += sir[0] * rbs;
            gSum += sir[1] * rbs;
            bSum += sir[2] * rbs;
            if(i > 0) {
               rInSum += sir[0];
               gInSum += sir[1];
               bInSum += sir[2];
            } else {
               rOutSum += sir[0];
               gOutSum += sir[1];
               bOutSum += sir[2];
            }
         }

         int stackPointer = radius;
         // Each step writes the average, then slides the window one pixel right: the sum loses the
         // out half, the oldest slot is refilled with the incoming pixel, the sum gains the in
         // half, and the new center moves from the in sums to the out sums.
         for(int x = 0; x < w; x++) {
            reds[yi] = dv[rSum];
            greens[yi] = dv[gSum];
            blues[yi] = dv[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            // This slot lies radius positions behind the center, which is the oldest pixel in the
            // window.
            int[] sir = stack[(stackPointer - radius + div) % div];
            rOutSum -= sir[0];
            gOutSum -= sir[1];
            bOutSum -= sir[2];
            // vmin is filled on the first row only and reused by later rows, since the columns are
            // the same.
            if(y == 0) {
               // The incoming column is x + radius + 1 clamped to the last column, e.g. w = 10,
               // radius 3, x = 8 gives 9.
               vmin[x] = Math.min(x + radius + 1, wm);
            }
            int p = pixels[yw + vmin[x]];
            sir[0] = (p & 0xff0000) >> 16;
            sir[1] = (p & 0xff00) >> 8;
            sir[2] = p & 0xff;
            rInSum += sir[0];
            gInSum += sir[1];
            bInSum += sir[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer = (stackPointer + 1) % div;
            sir = stack[stackPointer % div];
            rOutSum += sir[0];
            gOutSum += sir[1];
            bOutSum += sir[2];
            rInSum -= sir[0];
            gInSum -= sir[1];
            bInSum -= sir[2];
            yi++;
         }
         yw += w;
      }

      // Vertical pass: reads the horizontally blurred channels column by column and writes the
      // result into pixels.
      for(int x = 0; x < w; x++) {
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         // yp starts radius rows above the top; Math.max(0, yp) repeats row 0 for that part.
         int yp = -radius * w;
         for(int i = -radius; i <= radius; i++) {
            int index = Math.max(0, yp) + x;
            int[] sir = stack[i + radius];
            sir[0] = reds[index];
            sir[1] = greens[index];
            sir[2] = blues[index];
            int rbs = r1 - Math.abs(i);
            rSum += reds[index] * rbs;
            gSum += greens[index] * rbs;
            bSum += blues[index] * rbs;
            if(i > 0) {
               rInSum += sir[0];
               gInSum += sir[1];
               bInSum += sir[2];
            } else {
               rOutSum += sir[0];
               gOutSum += sir[1];
               bOutSum += sir[2];
            }
            // yp stops advancing once i reaches hm, so a window taller than the bitmap repeats the
            // last row.
            if(i < hm) {
               yp += w;
            }
         }

         int stackPointer = radius;
         int index = x;
         for(int y = 0; y < h; y++) {
            // Keep the original alpha, replace the color channels.
            pixels[index] = pixels[index] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            int[] sir = stack[(stackPointer - radius + div) % div];
            rOutSum -= sir[0];
            gOutSum -= sir[1];
            bOutSum -= sir[2];
            // On the first column vmin is overwritten with row offsets, row index times w, which
            // later columns reuse.
            if(x == 0) {
               vmin[y] = Math.min(y + r1, hm) * w;
            }
            int p = x + vmin[y];
            sir[0] = reds[p];
            sir[1] = greens[p];
            sir[2] = blues[p];
            rInSum += sir[0];
            gInSum += sir[1];
            bInSum += sir[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer = (stackPointer + 1) % div;
            sir = stack[stackPointer];
            rOutSum += sir[0];
            gOutSum += sir[1];
            bOutSum += sir[2];
            rInSum -= sir[0];
            gInSum -= sir[1];
            bInSum -= sir[2];
            index += w;
         }
      }

      // Writes into the pooled bitmap that is returned; the source bitmap is only read.
      scaled.setPixels(pixels, 0, w, 0, 0, w, h);
      return scaled;
   }

   public final boolean equals(Object other) {
      boolean isBlur = other instanceof BlurTransformation;
      boolean result = false;
      if(isBlur) {
         BlurTransformation that = (BlurTransformation)other;
         int otherRadius = that.radius;
         int ownRadius = this.radius;
         if(otherRadius == ownRadius) {
            otherRadius = that.sampling;
            int ownSampling = this.sampling;
            if(otherRadius == ownSampling) {
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * Combines radius times 1000, a fixed constant and sampling times 10, e.g. radius 25, sampling
    * 1 gives 25010 plus the constant.
    */
   public final int hashCode() {
      int value = this.radius;
      int hash = value * 1000 + 737513610;
      value = this.sampling;
      return value * 10 + hash;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BlurTransformation(radius=");
      builder.append(this.radius);
      builder.append(", sampling=");
      builder.append(this.sampling);
      builder.append(")");
      return builder.toString();
   }
}
