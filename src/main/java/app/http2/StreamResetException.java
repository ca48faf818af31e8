package app.http2;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import app.util2.PathUtils;

/**
 * Signals that a stream was reset; carries the reset error code.
 */
public final class StreamResetException extends IOException {
    @NotNull
    public final int errorCode;

    public StreamResetException(@NotNull int errorCode) {
        // The message is the prefix plus the code converted by x(); errorCode keeps the raw int.
        super("stream was reset: ".concat(androidx.emoji2.text.i_2.x(errorCode)));
        PathUtils.checkParamNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
