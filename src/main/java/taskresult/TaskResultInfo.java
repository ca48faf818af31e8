/*
 * Keeps a title and a message as final fields and also passes both, in that order, to the
 * AntivirusComponent constructor. Nothing else is computed.
 */
package taskresult;

import app.virusscan.AntivirusComponent;

/**
 * What a finished task reports on its result page: the task's title and the message shown for its
 * outcome.
 */
public final class TaskResultInfo extends AntivirusComponent {
    public final String title;
    public final String message;

    public TaskResultInfo(String title, String message) {
        // The result page reads the pair as an AntivirusComponent: the title as second, the message as first.
        super(title, message);
        this.title = title;
        this.message = message;
    }
}
