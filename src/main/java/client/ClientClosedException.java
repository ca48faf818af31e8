package client;

import org.jetbrains.annotations.Nullable;

/**
 * Exception thrown when the client is already closed.
 */
public final class ClientClosedException extends IllegalStateException {

    /**
     * Always null, and getCause returns it, so this exception never reports a cause.
     */
    @Nullable
    public final Throwable cause = null;

    public ClientClosedException() {
        super("Client already closed");
    }

    @Override
    @Nullable
    public final Throwable getCause() {
        return cause;
    }
}
