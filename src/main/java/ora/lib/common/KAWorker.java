/*
 * WorkManager worker that reads the "name" string from its input data, logs it, and always reports
 * success without doing any other work.
 */
package ora.lib.common;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.Logger2;

public class KAWorker extends Worker {
    private static final Logger2 LOG = new Logger2("KAWorker");

    public KAWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        String data = getInputData().getString("name");

        LOG.info("==> doWork, name: " + data);
        return Result.success();
    }
}
