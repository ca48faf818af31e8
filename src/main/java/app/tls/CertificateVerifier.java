/*
 * Abstract check of a certificate chain for a hostname; it returns a list and may throw
 * SSLPeerUnverifiedException.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.jetbrains.annotations.NotNull;

public abstract class CertificateVerifier {
    @NotNull
    public abstract List verify(@NotNull final String hostname, @NotNull final List chain) throws SSLPeerUnverifiedException;
}
