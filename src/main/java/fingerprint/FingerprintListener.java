package fingerprint;

public interface FingerprintListener {

    void onAuthSucceeded();

    void onAuthFailed();

    void onAuthError(int code);
}
