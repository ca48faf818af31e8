// Stand-in for a media player SDK's analytics listener under a renamed name (the SDK is not served
// here): the dispatch cases only check the listener they are handed.
package observers;

public interface AnalyticsObserver {
}
