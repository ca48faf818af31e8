// Stand-in for a future library's settable future under a renamed name (the library is not served here).
package concurrent;

public class SettableResultFuture extends ResultFuture {
}
