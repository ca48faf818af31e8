/*
 * Polls a condition once a second for up to five seconds. The first true reading runs
 * onConditionMet; if the condition never turns true, onConditionNotMet runs at the end. onDone
 * runs after either outcome when it is set.
 */
package app.foreground;

import android.os.CountDownTimer;

import app.norvodex.DialogShowTask;
import app.norvodex.MainActivityRefreshTask;
import app.norvodex.TelsaRaSupplier;
import app.speedtest.tasks.TaskRunnable;

import java.util.function.Supplier;

public final class ConditionalCountDownTimer extends CountDownTimer {
    public final Supplier condition;
    public final Runnable onConditionMet;
    public final Runnable onDone;
    public final Runnable onConditionNotMet;

    /**
     * onConditionMet is run without a null check, so it must be set; the other two runnables may
     * be null.
     */
    public ConditionalCountDownTimer(TelsaRaSupplier condition, MainActivityRefreshTask onConditionMet,
                                     DialogShowTask onDone, TaskRunnable onConditionNotMet) {
        super(5000L, 1000L);
        this.condition = condition;
        this.onConditionMet = onConditionMet;
        this.onDone = onDone;
        this.onConditionNotMet = onConditionNotMet;
    }

    @Override
    public final void onFinish() {
        // The condition must yield a non-null Boolean, or the unboxing throws.
        if (((Boolean) condition.get()).booleanValue()) {
            onConditionMet.run();

        } else {
            Runnable runnable = onConditionNotMet;
            if (runnable != null) {
                runnable.run();
            }
        }
        Runnable runnable2 = onDone;
        if (runnable2 != null) {
            runnable2.run();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (((Boolean) condition.get()).booleanValue()) {
            // Cancelling first stops onFinish from firing later and running the callbacks a second
            // time.
            cancel();
            onConditionMet.run();
            Runnable runnable = onDone;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
