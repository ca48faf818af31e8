/*
 * Immutable holder for a single long, set once at construction.
 */
package data.wrapper;

public final class TimeValue {
   public final long value;

   public TimeValue(long value) {
      this.value = value;
   }
}
