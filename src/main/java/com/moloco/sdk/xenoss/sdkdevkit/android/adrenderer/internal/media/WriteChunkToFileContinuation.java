/*
 * Holds the state of a paused ChunkedMediaDownloaderImpl.writeChunkToFile call: slots for a
 * downloader, a File and an io.ktor.utils.io.n_2 value, plus result and label. invokeSuspend
 * records the value it receives and re-enters writeChunkToFile with null for the two middle
 * arguments and this object last, letting any IOException it throws pass through.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@vq.e_2(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", l = {275, 277}, m = "writeChunkToFile")
public final class WriteChunkToFileContinuation extends vq.c {
    public ChunkedMediaDownloaderImpl L$0;
    public File L$1;
    public io.ktor.utils.io.n_2 L$2;
    public Object result;
    public int label;
    public final ChunkedMediaDownloaderImpl this$0;

    public WriteChunkToFileContinuation(ChunkedMediaDownloaderImpl downloader, tq.f_2<? super WriteChunkToFileContinuation> continuation) {
        super((tq.f_2) continuation);
        this.this$0 = downloader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) throws IOException {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label, so
        // label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return ChunkedMediaDownloaderImpl.writeChunkToFile(this.this$0, null, null, this);
    }
}
