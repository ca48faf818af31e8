package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResponseHandler {

    @NotNull
    public static final DefaultResponseHandler DEFAULT = new DefaultResponseHandler();

    @Nullable
    void handle(@Nullable RequestBody request, @NotNull HttpResponse response) throws IOException;
}
