// Stand-in for a future library's result future under a renamed name (the library is not served here):
// it holds the value once set.
package concurrent;

public class ResultFuture {
    public volatile Object value;
}
