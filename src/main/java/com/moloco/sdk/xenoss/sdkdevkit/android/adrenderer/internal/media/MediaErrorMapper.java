/*
 * Maps an exception from a media download to a singleton DownloadFailure value chosen by the
 * exception's runtime type, testing types in a fixed order; anything unmatched becomes OtherError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;

public final class MediaErrorMapper {
    @NotNull
    public static final MediaResult.Failure.DownloadFailure toErrorType(@NotNull Exception exc) {
        // Order matters: UnknownHostException, SocketException and SSLHandshakeException all
        // extend IOException, so moving the IOException test up would turn them into IoError. For
        // example, a ConnectException is a SocketException and yields SocketError, while a
        // FileNotFoundException reaches IoError.
        return exc instanceof UnknownHostException ? MediaResult.Failure.DownloadFailure.UnknownHostError.INSTANCE
                : exc instanceof SocketException ? MediaResult.Failure.DownloadFailure.SocketError.INSTANCE
                : exc instanceof SSLHandshakeException ? MediaResult.Failure.DownloadFailure.SslHandshakeError.INSTANCE
                : exc instanceof IOException ? MediaResult.Failure.DownloadFailure.IoError.INSTANCE
                : exc instanceof SecurityException ? MediaResult.Failure.DownloadFailure.SecurityError.INSTANCE
                : exc instanceof MediaDownloadException ? MediaResult.Failure.DownloadFailure.DownloadError.INSTANCE
                : exc instanceof NumberFormatException ? MediaResult.Failure.DownloadFailure.NumberFormatError.INSTANCE
                : MediaResult.Failure.DownloadFailure.OtherError.INSTANCE;
    }
}
