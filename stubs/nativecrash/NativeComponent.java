// Stand-in for Crashlytics' native crash component (not served here): no native crash is recorded.
package nativecrash;

public interface NativeComponent {
}
