/*
 * Wraps fingerprint authentication for the app lock through one lazily created instance. That
 * instance owns a single FingerprintState, shared by all calls, which carries the authenticator,
 * key store, cipher, cancellation signal, callback and listener. startAuthentication checks
 * hardware and enrolment, creates an AES key in the Android key store that needs user
 * authentication, and starts the authenticator with a cipher built on that key. Results reach the
 * stored listener through FingerprintAuthCallback. cancelAuthentication stops the attempt and
 * clears the callback and listener, so every new attempt must pass its listener again.
 */
package app.applock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.analytics.Logger2;

import fingerprint.FingerprintAuthCallback;
import fingerprint.FingerprintListener;
import fingerprint.FingerprintState;

import fingerprintcompat.FingerprintAuthenticator;

import androidx.core.os.CancellationSignal;

public final class FingerprintHelper {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile FingerprintHelper instance;
    public final Context context;
    public final FingerprintState state;

    /**
     * Only the application context is kept, for both the helper and its authenticator, so holding
     * the static instance does not pin an activity. cancelled starts false, and no key or cipher
     * exists until startAuthentication.
     */
    public FingerprintHelper(Context context) {
        this.context = context.getApplicationContext();
        Context applicationContext = context.getApplicationContext();
        FingerprintState fingerprintState = new FingerprintState();
        fingerprintState.cancelled = false;
        fingerprintState.authenticator = new FingerprintAuthenticator(applicationContext.getApplicationContext());
        this.state = fingerprintState;
    }

    /**
     * The outer check keeps later calls lock-free, and the inner check under the class lock stops
     * two racing threads from both building a helper. After the first call, the context passed in
     * is ignored.
     */
    public static FingerprintHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FingerprintHelper.class) {
                if (instance == null) {
                    instance = new FingerprintHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when a manager exists, hardware is detected and at least one fingerprint
     * is enrolled. An exception during the hardware check yields false. The enrolment check
     * fetches the manager again, outside the try.
     */
    public final boolean isFingerprintAvailable() {
        FingerprintState fingerprintState = this.state;
        try {
            FingerprintManager manager = FingerprintAuthenticator.ManagerHelper.getManager(fingerprintState.authenticator.context);
            if (manager == null) {
                return false;
            }
            if (!FingerprintAuthenticator.ManagerHelper.isHardwareDetected(manager)) {
                return false;
            }
        } catch (Exception e) {
            FingerprintState.LOG.error(null, e);
            return false;
        }
        FingerprintManager manager = FingerprintAuthenticator.ManagerHelper.getManager(fingerprintState.authenticator.context);
        return manager != null && FingerprintAuthenticator.ManagerHelper.hasEnrolledFingerprints(manager);
    }

    public final void startAuthentication(FingerprintListener fingerprintListener) {
        FingerprintState fingerprintState = this.state;
        // The listener is stored before any check, so the not-available path at the end can report
        // onAuthError(3) to it. Failures inside the key setup are only logged.
        fingerprintState.listener = fingerprintListener;
        Logger2 logger = FingerprintState.LOG;
        FingerprintAuthenticator authenticator = fingerprintState.authenticator;
        FingerprintManager manager = FingerprintAuthenticator.ManagerHelper.getManager(authenticator.context);
        if (manager != null && FingerprintAuthenticator.ManagerHelper.isHardwareDetected(manager)) {
            FingerprintManager enrolledManager = FingerprintAuthenticator.ManagerHelper.getManager(authenticator.context);
            if (enrolledManager != null && FingerprintAuthenticator.ManagerHelper.hasEnrolledFingerprints(enrolledManager)) {
                logger.debug("==> initFingerPrint");
                // Leaving this block early means the key setup failed
                initialization:
                {
                    try {
                        fingerprintState.keyStore = KeyStore.getInstance("AndroidKeyStore");
                    } catch (KeyStoreException e) {
                        logger.error("Failed to get an instance of KeyStore", e);
                        break initialization;
                    }
                    try {
                        fingerprintState.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                        logger.error("Failed to get an instance of Cipher", e);
                        break initialization;
                    }
                    try {
                        fingerprintState.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                        logger.error("Failed to get an instance of KeyGenerator", e);
                        break initialization;
                    }
                    try {
                        // An AndroidKeyStore instance has to be loaded before use, and null means
                        // no load parameters.
                        fingerprintState.keyStore.load(null);
                        // Purposes 3 combine encrypt and decrypt, and CBC with PKCS7 padding
                        // matches the cipher's transformation. Requiring user authentication keeps
                        // the key unusable until a fingerprint succeeds. Enrolling a new
                        // fingerprint invalidates the key.
                        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("default_key", 3)
                                .setBlockModes("CBC").setUserAuthenticationRequired(true)
                                .setEncryptionPaddings("PKCS7Padding");
                        builder.setInvalidatedByBiometricEnrollment(true);
                        fingerprintState.keyGenerator.init(builder.build());
                        try {
                            // Every call generates a new key under the "default_key" alias, which
                            // the cipher below then looks up by that alias.
                            fingerprintState.keyGenerator.generateKey();
                        } catch (Exception e) {
                            logger.error("Generate key exception", e);
                            break initialization;
                        }
                    } catch (Exception e) {
                        logger.error(null, e);
                        break initialization;
                    }
                    // Each attempt gets a new signal and cancelled is reset, so a cancel from an
                    // earlier attempt does not affect this one.
                    fingerprintState.cancelSignal = new CancellationSignal();
                    fingerprintState.cancelled = false;
                    Cipher cipher = fingerprintState.cipher;
                    KeyStore keyStore = fingerprintState.keyStore;
                    if (keyStore != null && cipher != null) {
                        try {
                            keyStore.load(null);
                            // Mode 1 is Cipher.ENCRYPT_MODE. The store is reloaded before the key
                            // is looked up under the same alias it was generated with.
                            cipher.init(1, (SecretKey) fingerprintState.keyStore.getKey("default_key", null));
                        } catch (Exception e) {
                            logger.error("Failed to init Cipher", e);
                            return;
                        }
                        FingerprintAuthenticator.CryptoObject cryptoObject = new FingerprintAuthenticator.CryptoObject(fingerprintState.cipher);
                        // The callback is built once around the shared state and reused by later
                        // attempts until cancelAuthentication clears it.
                        if (fingerprintState.authCallback == null) {
                            fingerprintState.authCallback = new FingerprintAuthCallback(fingerprintState);
                        }
                        try {
                            fingerprintState.authenticator.authenticate(cryptoObject, fingerprintState.cancelSignal, fingerprintState.authCallback);
                            return;
                        } catch (Exception e) {
                            logger.error("Fingerprint authenticate failed", e);
                            return;
                        }
                    }
                    return;
                }
                logger.debug("Init failed.");
                return;
            }
        }
        fingerprintState.listener.onAuthError(3);
        logger.debug("Fingerprint is not available");
    }

    /**
     * The cancelled flag is raised before the signal is cancelled. The signal is dropped even when
     * cancel throws. The callback and listener are cleared on every call, even when no attempt was
     * running.
     */
    public final void cancelAuthentication() {
        FingerprintState fingerprintState = this.state;
        CancellationSignal cancelSignal = fingerprintState.cancelSignal;
        if (cancelSignal != null) {
            fingerprintState.cancelled = true;
            try {
                cancelSignal.cancel();
            } catch (Exception e) {
                FingerprintState.LOG.error("Failed to cancel fingerprint", e);
            }
            fingerprintState.cancelSignal = null;
        }
        fingerprintState.authCallback = null;
        fingerprintState.listener = null;
    }
}
