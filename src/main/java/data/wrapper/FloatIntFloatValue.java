/*
 * Immutable triple of scale, count and offset; the constructor takes count first, then scale and
 * offset.
 */
package data.wrapper;

public final class FloatIntFloatValue {
   public final float scale;
   public final int count;
   public final float offset;

   public FloatIntFloatValue(int count, float scale, float offset) {
      this.scale = scale;
      this.count = count;
      this.offset = offset;
   }
}
