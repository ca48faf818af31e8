/*
 * Runs after a video has been compressed, to build the compression result and send it back through
 * a Messenger. It fills in the input and output paths and sizes, the output's displayed width and
 * height, and the input's mime type and codec. It then decides whether compression saved space,
 * reports 100 percent progress, and sends the result in a message with what set to 5.
 */
package app.videocompress;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import videocompress.VideoCompressResult;
import app.videocompress.model.MediaInfo;

import java.io.File;

import ora.lib.videocompress.service.VideoCompressService;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.FileStats;


public final class CompressTask implements Runnable {

    public final VideoCompressResult result;
    public final String inputPath;
    public final String outputPath;
    public final Context context;
    public final Messenger messenger;

    public CompressTask(VideoCompressResult result, String inputPath, String outputPath, Context context, Messenger messenger) {
        this.result = result;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public final void run() {
        long inputSize = FileStats.getFileSize(new File(inputPath));
        // update result.
        result.inputSize = inputSize;
        result.inputPath = inputPath;
        result.outputPath = outputPath;
        result.compressedSize = FileStats.getFileSize(new File(outputPath));
        // success is set to true regardless of what follows; the size comparison below decides
        // compressible separately.
        result.success = true;
        // The output's shown size, with width and height swapped for a video turned by 90 or 270.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // If the width or height metadata is missing, parseInt throws NumberFormatException,
            // which is caught, so width and height are left unset.
            retriever.setDataSource(outputPath);
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // For example, a 1920x1080 output with rotation 90 gives 90 % 180 == 90, so width
            // becomes 1080 and height 1920; rotation 180 gives 0 and leaves both unchanged.
            boolean turned = rotation != null && Integer.parseInt(rotation) % 180 == 90;
            result.width = turned ? height : width;
            result.height = turned ? width : height;
        } catch (RuntimeException ignore) {
        } finally {
            try {
                // release has its own try because it can throw; the finally block runs it whether
                // or not reading the metadata succeeded.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        MediaInfo mediaInfo = MediaInfo.read(inputPath);
        // read may return null, in which case mimeType and codecName are left untouched.
        if (mediaInfo != null) {
            result.mimeType = mediaInfo.mimeType;
            result.codecName = mediaInfo.codecName;
        }
        // Marked compressible only when the output file is smaller than the input; equal sizes
        // count as not compressible and get the message.
        if (result.inputSize > FileStats.getFileSize(new File(outputPath))) {
            result.compressible = true;
        } else {
            result.compressible = false;
            result.message = context.getString(R.string.cannot_be_compress_further);
        }
        // Progress 100 is sent before the result message.
        VideoCompressService.sendProgress(messenger, 100);
        try {
            // The message has no target Handler; it travels through the Messenger with what set to
            // 5.
            Message message = Message.obtain(null, 5);
            Bundle bundle = new Bundle();
            // The result is stored as Serializable under the key "compress_result", which the
            // receiver must use to read it back.
            bundle.putSerializable("compress_result", result);
            message.setData(bundle);
            // If the receiver's process is gone, send throws RemoteException, which is caught and
            // ignored.
            messenger.send(message);
            return;
        } catch (RemoteException ignore) {

        }
    }
}
