// Stand-in for an ad SDK's bundled analytics listener type (a renamed library internal); the
// app's adapters only check that they were handed one.
package oe;

public interface AnalyticsEventListener {
}
