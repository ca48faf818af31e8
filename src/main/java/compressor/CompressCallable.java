/*
 * Bridges the blocking VideoCompressor.compress into an RxJava Observable. The work runs on the
 * subscribing thread inside subscribe, each percent becomes onNext, and the outcome becomes
 * onComplete or an error.
 */
package compressor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Compresses one video when subscribed: emits the progress in percent as the transcode goes on and
 * completes once the output file is written. A failure reaches the subscriber as an error, unless
 * it has already gone away (then the compression was cancelled).
 */
public final class CompressCallable implements ObservableOnSubscribe<Integer> {
    public final VideoCompressor compressor;
    public final String inputPath;
    public final int compressLevel;
    public final String outputPath;

    public CompressCallable(VideoCompressor compressor, String inputPath, int compressLevel, String outputPath) {
        this.compressor = compressor;
        this.inputPath = inputPath;
        this.compressLevel = compressLevel;
        this.outputPath = outputPath;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            compressor.compress(inputPath, outputPath, compressLevel, progress -> {
                // Once the subscriber is disposed, progress is no longer emitted, while compress
                // runs on until it ends or is interrupted.
                if (!emitter.isDisposed()) {
                    emitter.onNext(progress);
                }
            });
            emitter.onComplete();
        } catch (Exception e) {
            // When the subscriber is disposed, tryOnError drops the error instead of passing it to
            // RxJavaPlugins' global handler.
            emitter.tryOnError(e);
        }
    }
}
