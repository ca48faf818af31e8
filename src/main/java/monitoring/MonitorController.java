/*
 * Declares only the nested Callback, a pair of start and stop notifications with no arguments.
 */
package monitoring;

/**
 * Something that is started while a monitor is wanted and stopped when it is not.
 */
public interface MonitorController {

    interface Callback {
        void onStart();

        void onStop();
    }
}
