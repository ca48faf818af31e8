/*
 * Links a timeout to one socket: when the timeout fires, the socket is closed, and failures are
 * logged rather than thrown.
 */
package app.bytes;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocketAsyncTimeout extends TimeoutBase {

    public final @NotNull Socket socket;

    public SocketAsyncTimeout(@NotNull Socket socket) {
        this.socket = socket;
    }

    @Override
    public final @NotNull IOException newTimeoutException(@Nullable IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without one.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket makes threads blocked in its reads or writes fail instead of
            // waiting.
            socket.close();
        } catch (Exception e) {
            OkioLogging.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // Assertion errors that OkioUtils.isSocketAssertion recognises are only logged; any
            // other is rethrown.
            if (OkioUtils.isSocketAssertion(e2)) {
                OkioLogging.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
            } else {
                throw e2;
            }
        }
    }
}
