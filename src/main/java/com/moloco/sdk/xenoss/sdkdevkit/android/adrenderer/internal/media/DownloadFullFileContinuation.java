/*
 * Holds the state of a paused ChunkedMediaDownloaderImpl.downloadFullFile call: slots for a
 * downloader, a File and an ap.c value, plus result and label. invokeSuspend records the value it
 * receives and re-enters downloadFullFile with null for the two middle arguments and this object
 * last.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@vq.e_2(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", l = {293, 293}, m = "downloadFullFile")
public final class DownloadFullFileContinuation extends vq.c {
    public ChunkedMediaDownloaderImpl L$0;
    public File L$1;
    public ap.c L$2;
    public Object result;
    public int label;
    public final ChunkedMediaDownloaderImpl this$0;

    public DownloadFullFileContinuation(ChunkedMediaDownloaderImpl downloader, tq.f_2<? super DownloadFullFileContinuation> continuation) {
        super((tq.f_2) continuation);
        this.this$0 = downloader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label, so
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ChunkedMediaDownloaderImpl.downloadFullFile(this.this$0, null, null, this);
    }
}
