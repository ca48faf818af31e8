/*
 * Malformed-input error that carries its own text instead of the input-length message its parent
 * builds.
 */
package app.decode;

import java.nio.charset.MalformedInputException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DecodeException extends MalformedInputException {

    @NotNull
    public final String message;

    public DecodeException(@NotNull String message) {
        // The input length given to the parent is always zero.
        super(0);
        this.message = message;
    }

    @Override
    @Nullable
    public final String getMessage() {
        return this.message;
    }
}
