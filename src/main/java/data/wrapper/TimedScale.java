/*
 * Mutable pair of a float rate and a long start, both zero until assigned.
 */
package data.wrapper;

public final class TimedScale {
   public float rate;
   public long start;
}
