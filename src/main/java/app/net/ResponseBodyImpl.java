/*
 * Response body whose content type text, length and byte source are all fixed at construction and
 * returned unchanged, except the type, which is parsed when asked.
 */
package app.net;

import app.bytes.Buffer;
import app.bytes.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.jalvovia.MediaType;
import net.jalvovia.ResponseBody;

public final
class ResponseBodyImpl
        extends
        ResponseBody
{
    public final @Nullable String         contentTypeValue;
    public final          long           contentLengthValue;
    public final @NotNull BufferedSource bodySource;

    /**
     * The Buffer argument is stored as the BufferedSource that source() hands out.
     */
    public
    ResponseBodyImpl (@Nullable String contentType, long contentLength, @NotNull Buffer bodySrc)
    {
        contentTypeValue = contentType;
        contentLengthValue = contentLength;
        bodySource = bodySrc;
    }

    @Override
    public final
    long contentLength ()
    {
        return contentLengthValue;
    }

    @Override
    public final
    @Nullable
    MediaType contentType ()
    {
        // Parsed again on every call, not cached; a null type string yields null without parsing.
        return contentTypeValue != null ? MediaType.Companion
                .parse(contentTypeValue)
                : null;
    }

    @Override
    public final
    @NotNull
    BufferedSource source ()
    {
        return bodySource;
    }
}
