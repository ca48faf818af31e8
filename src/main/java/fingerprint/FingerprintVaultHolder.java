package fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintVaultHolder extends FingerprintManagerCompat.AuthenticationCallback {

    public final FingerprintVault vault;

    public FingerprintVaultHolder(FingerprintVault vault) {
        this.vault = vault;
    }
}
