/*
 * Captures the result, both paths, the Context and the Messenger so that the completion work can
 * be posted as a Runnable. When run, it builds a CompressTask from them and runs it directly on
 * whichever thread runs this action.
 */
package completion;

import android.content.Context;
import android.os.Messenger;

import app.videocompress.CompressTask;
import videocompress.VideoCompressResult;

/**
 * Runs when a compression completes: fills the result from the input and output files and sends
 * it to the client (see CompressTask).
 */
public final class CompleteAction implements Runnable {
    public final VideoCompressResult result;
    public final String outputPath;
    public final String inputPath;
    public final Context context;
    public final Messenger messenger;

    public CompleteAction(VideoCompressResult result, String outputPath, String inputPath, Context context, Messenger messenger) {
        this.result = result;
        this.outputPath = outputPath;
        this.inputPath = inputPath;
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public void run() {
        // The input path is passed before the output path here, the reverse of this constructor's
        // order.
        new CompressTask(result, inputPath, outputPath, context, messenger).run();
    }
}
