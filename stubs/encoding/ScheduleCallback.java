// Stand-in for the Firebase transport scheduler's callback (Firebase is not served here).
package encoding;

public interface ScheduleCallback {
    /** Called once the event is scheduled; the exception is null on success. */
    void onScheduled(Exception error);
}
