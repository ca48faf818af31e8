/*
 * handle receives a possibly null RequestBody together with the Response and may throw
 * IOException. DEFAULT holds a shared DefaultResponseHandler.
 */
package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.RequestBody;
import okhttp3.Response;

public interface ResponseHandler {

    @NotNull
    public static final DefaultResponseHandler DEFAULT = new DefaultResponseHandler();

    @Nullable
    void handle(@Nullable RequestBody request, @NotNull Response response) throws IOException;
}
