// Stand-in for Crashlytics' holder of the native crash component (not served here): keeps the
// component once it becomes available.
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
