/*
 * Immutable holder for one FloatIntFloatValue reference, fixed at construction.
 */
package data.wrapper;

public final class FloatIntFloatHolder {
   public final FloatIntFloatValue value;

   public FloatIntFloatHolder(FloatIntFloatValue value) {
      this.value = value;
   }
}
