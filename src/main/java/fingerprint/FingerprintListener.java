package fingerprint;

public interface FingerprintListener {

    void onAuthenticated();

    void onFailed();

    void onError(int code);
}
