// Stand-in for an internal class of the Facebook SDK (not served here): only the callback type
// that the app's dispatch classes implement.
package com.facebook.internal;

public class y_2 {
    public interface a_2 {
    }
}
