package app.range;

public final class Span {

  public int start, end;

  public int lowerBound, upperBound;

  public int weight;

  /**
   * The length is {@code end - start}.
   */
  public int length() {
    // Negative when end is before start; the fields are not checked against each other.
    return end - start;
  }
}
