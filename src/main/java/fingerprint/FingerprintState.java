/*
 * A plain holder with public mutable fields and no logic. Other code fills it in, and
 * FingerprintAuthCallback reads listener and cancelled from it on every result.
 */
package fingerprint;

import androidx.core.os.CancellationSignal;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import app.analytics.Logger2;

import fingerprintcompat.FingerprintAuthenticator;

/**
 * The state of one fingerprint session: the key material, the running authentication's cancel
 * signal and callback, and the listener the results go to. cancelled is set when the app itself
 * stops listening, so the error that follows is not reported.
 */
public final class FingerprintState {
    public static final Logger2 LOG = Logger2.create(FingerprintState.class);

    /**
     * Starts false. The callback reads it when an error arrives.
     */
    public boolean cancelled;
    public FingerprintAuthenticator authenticator;
    public FingerprintListener listener;
    public KeyStore keyStore;
    public Cipher cipher;
    public KeyGenerator keyGenerator;
    public CancellationSignal cancelSignal;
    /**
     * The callback also holds this state, so the two objects refer to each other.
     */
    public FingerprintAuthCallback authCallback;
}
