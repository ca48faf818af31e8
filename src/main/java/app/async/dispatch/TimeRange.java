/*
 * An immutable pair of an offset and a duration, compared on both values. The constructor rejects
 * negative values through GamAdUtils.checkArgument, and ZERO is the range with both values at 0.
 */
package app.async.dispatch;

import ads.util.GamAdUtils;

public final class TimeRange {

  public static final TimeRange ZERO;

  public final long offset;

  public final long duration;

  static {
    TimeRange zero = new TimeRange(0L, 0L);
    ZERO = zero;
    new TimeRange(
        Long.MAX_VALUE, Long.MAX_VALUE);
    new TimeRange(Long.MAX_VALUE, 0L);
    new TimeRange(0L, Long.MAX_VALUE);
  }

  public TimeRange(long offset, long duration) {
    GamAdUtils.checkArgument(offset >= 0);
    GamAdUtils.checkArgument(duration >= 0);
    this.offset = offset;
    this.duration = duration;
  }


  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj != null
        && TimeRange.class == obj.getClass()
        && this.offset == ((TimeRange) obj).offset
        && this.duration == ((TimeRange) obj).duration;
  }

  public final int hashCode() {
    // Each long is cast to int before hashing, so values that differ only above bit 31 collide.
    return ((int) this.offset * 31) + ((int) this.duration);
  }
}
