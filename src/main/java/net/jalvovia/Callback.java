/*
 * Receives the outcome of an enqueued Call: the IOException on failure, or the Response, whose
 * handling may throw.
 */
package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Response;

public interface Callback {
    void onFailure(@NotNull Call call, @NotNull IOException e);

    void onResponse(@NotNull Call call, @NotNull Response response) throws IOException;
}
