/*
 * Immutable holder for a single float, set once at construction.
 */
package data.wrapper;

public final class FloatValue {
   public final float value;

   public FloatValue(float value) {
      this.value = value;
   }
}
