package fingerprint;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import app.analytics.Logger2;

import androidx.core.os.CancellationSignal;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintVault {

    public static final Logger2 builtInKeyName = new Logger2("BuiltInFingerprint");


    public KeyStore keyStore;
    public KeyGenerator keyGenerator;


    public Cipher cipher;

    public CancellationSignal encryptor;
    public FingerprintManagerCompat fingerprintManager;
    public FingerprintVaultHolder resultWrapper;
    public boolean authenticating;

    public FingerprintListener listener;
}
