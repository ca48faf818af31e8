/*
 * Immutable holder for a single boolean, set once at construction.
 */
package data.wrapper;

public final class BooleanValue {
   public final boolean value;

   public BooleanValue(boolean value) {
      this.value = value;
   }
}
