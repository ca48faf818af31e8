/*
 * Contract for a socket helper: whether it is supported, applying protocols and an optional
 * suggested protocol to an SSLSocket, a boolean socket check, and reading the selected protocol,
 * possibly null.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Protocol;

public interface SocketPlatform {

    boolean isSupported();

    void configureProtocols(@NotNull SSLSocket sslSocket,
                                @Nullable String suggestProtocol,
                                @NotNull List<? extends Protocol> protocols);

    boolean isTlsEnabled(@NotNull SSLSocket sslSocket);

    @Nullable
    String getSelectedProtocol(@NotNull SSLSocket sslSocket);
}
