// Stand-in for a performance SDK's application process state under a renamed name.
package perf;

public enum AppProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
