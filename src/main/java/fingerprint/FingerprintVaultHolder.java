package fingerprint;

import fingerprintauth.FingerprintAuth;

public final class FingerprintVaultHolder extends FingerprintAuth.Callback {

    public final FingerprintVault vault;

    public FingerprintVaultHolder(FingerprintVault vault) {
        this.vault = vault;
    }
}
