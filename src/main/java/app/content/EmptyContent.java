/*
 * A body with no content: getLength reports zero, toString gives a fixed label, and the one shared
 * INSTANCE is built when the class is initialized.
 */
package app.content;

import http.OutgoingBody;

import org.jetbrains.annotations.NotNull;

public final class EmptyContent extends OutgoingBody.NoBody {
    @NotNull
    public static final EmptyContent INSTANCE;

    static {
        EmptyContent emptyContent = new EmptyContent();
        INSTANCE = emptyContent;
    }

    @Override
    @NotNull
    public final Long getLength() {
        return 0L;
    }

    @Override
    @NotNull
    public final String toString() {
        return "EmptyContent";
    }
}
