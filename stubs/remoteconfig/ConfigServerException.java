// Stand-in for Firebase Remote Config's server error (Firebase is not served here).
package remoteconfig;

public class ConfigServerException extends RemoteConfigException {
    public ConfigServerException(String message) {
        super(message);
    }
}
