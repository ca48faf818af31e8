// Stand-in for the Firebase app instance (Firebase is not served here): its name and the key that
// prefixes its stored entries.
package yh;

public final class AppInstance {
    public final String name;
    private boolean deleted;

    public AppInstance(String name) {
        this.name = name;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * This gives just the name, while Firebase's key also encodes the app ID.
     */
    public String persistenceKey() {
        return name;
    }
}
