// Stand-in for Firebase Messaging's topic subscriber (not served here): topic changes are never
// sent, so starting a sync only records that it was asked for.
package messaging;

public class TopicSubscriber {
    public boolean syncing;

    public void startSync() {
        syncing = true;
    }
}
