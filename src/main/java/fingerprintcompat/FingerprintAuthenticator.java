/*
 * authenticate hands the caller's crypto object, cancel signal and callback to
 * FingerprintManagerCompat, built afresh from the stored context on each call. CryptoObject wraps
 * the cipher for the compat API once and keeps both forms. ManagerHelper's static methods go
 * straight to the platform FingerprintManager, apart from the compat path, and answer whether
 * hardware exists and fingerprints are enrolled.
 */
package fingerprintcompat;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import javax.crypto.Cipher;

/**
 * Fingerprint authentication on the app's context, done by AndroidX's FingerprintManagerCompat;
 * ManagerHelper answers the availability questions from the platform manager.
 */
@SuppressWarnings("deprecation")
public final class FingerprintAuthenticator {
    public final Context context;

    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }

    /** Listens for a fingerprint until one matches, fails for good, or the signal cancels it. */
    public void authenticate(CryptoObject cryptoObject, CancellationSignal cancelSignal, FingerprintManagerCompat.AuthenticationCallback callback) {
        // The flags argument is 0 and no handler is given. Results arrive on the callback passed
        // in until cancelSignal stops them.
        FingerprintManagerCompat.from(context).authenticate(cryptoObject.compat, 0, cancelSignal, callback, null);
    }

    /** The cipher that a successful authentication unlocks. */
    public static final class CryptoObject {
        public final Cipher cipher;
        public final FingerprintManagerCompat.CryptoObject compat;

        public CryptoObject(Cipher cipher) {
            this.cipher = cipher;
            // The compat wrapper is built once here, so authenticate need not wrap the cipher on
            // each call.
            this.compat = new FingerprintManagerCompat.CryptoObject(cipher);
        }
    }

    public static final class ManagerHelper {
        private ManagerHelper() {
        }

        /** The platform fingerprint manager, or null where the device has none. */
        public static FingerprintManager getManager(Context context) {
            // The cast follows the service's declared type. Callers must check the result for null
            // before passing it to the helpers below, which call the manager directly.
            return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }

        public static boolean isHardwareDetected(FingerprintManager manager) {
            // Needs a non-null manager from getManager.
            return manager.isHardwareDetected();
        }

        public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
            return manager.hasEnrolledFingerprints();
        }
    }
}
