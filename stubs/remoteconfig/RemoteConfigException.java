// Stand-in for Firebase Remote Config's exception (Firebase is not served here).
package remoteconfig;

public class RemoteConfigException extends Exception {
    public RemoteConfigException(String message) {
        super(message);
    }
}
