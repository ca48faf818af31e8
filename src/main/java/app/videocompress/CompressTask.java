package app.videocompress;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.videocompress.model.CompressResult;
import app.videocompress.model.MediaInfo;

import java.io.File;

import ora.lib.videocompress.service.VideoCompressService;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.FileStats;

import app.mediautils.LicenseUtils;

import app.tasks.Task;

public final class CompressTask implements Task {

    public final CompressResult result;
    public final String inputPath;
    public final String outputPath;
    public final Context context;
    public final Messenger messenger;

    public CompressTask(CompressResult result, String inputPath, String outputPath, Context context, Messenger messenger) {
        this.result = result;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public final void run() {
        // The result object is filled in place and then sent to the messenger client.
        long inputSize = FileStats.getFileSize(new File(inputPath));
        // update result.
        result.inputSize = inputSize;
        result.inputPath = inputPath;
        // Codec fields stay unchanged when media info cannot be read.
        MediaInfo mediaInfo = LicenseUtils.getMediaInfo(inputPath);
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
        // Reports 100% progress before the result message, so the client sees completion first.
        VideoCompressService.sendProgress(messenger, 100);
        try {
            // Message what code 5 carries the result under the key "compress_result"; a dead
            // client's RemoteException is ignored.
            Message message = Message.obtain(null, 5);
            Bundle bundle = new Bundle();
            bundle.putSerializable("compress_result", result);
            message.setData(bundle);
            messenger.send(message);
            return;
        } catch (RemoteException ignore) {

        }
    }
}
