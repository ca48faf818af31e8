/*
 * Finds the certificate that issued a given X.509 certificate, or returns null.
 */
package app.tls;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CertificateFinder {
    @Nullable
    X509Certificate findIssuer(@NotNull final X509Certificate cert);
}
