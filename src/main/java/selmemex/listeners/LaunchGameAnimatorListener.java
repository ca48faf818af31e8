/*
 * When the launch animation ends, stops it and either closes the screen or starts the chosen
 * game's activity. A successful start sets needsRefresh and records startTime. If the start
 * throws, the game is treated as not launchable. A DeleteGamesTask for that single app is stored
 * in the activity's task field and run on the thread pool, and the failure is logged.
 */
package selmemex.listeners;

import android.os.AsyncTask;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Intent;

import com.ironsource.tw_2;

import java.util.ArrayList;

import app.selmemex.task.DeleteGamesTask;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;

public final class LaunchGameAnimatorListener extends AnimatorListenerAdapter {
    public final SelmeMexAnimActivity activity;

    public LaunchGameAnimatorListener(SelmeMexAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Nothing runs if the screen is already closing, so a late animation end cannot launch a
        // game.
        if (!this.activity.isFinishing()) {
            this.activity.stopAnimation();
            // Without a chosen game there is nothing to launch, so the screen just closes.
            if (this.activity.startGameApp == null) {
                this.activity.finish();
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.activity.startGameApp.packageName, this.activity.startGameApp.activityName));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the game opens in its own task.
                intent.setFlags(268435456);
                try {
                    this.activity.startActivity(intent);
                    // These are set only after startActivity returned without throwing.
                    this.activity.needsRefresh = true;
                    this.activity.startTime = System.currentTimeMillis();
                } catch (Exception exception) {
                    GameApp gameApp = this.activity.startGameApp;
                    ArrayList<GameApp> apps = new ArrayList<>();
                    apps.add(gameApp);
                    DeleteGamesTask task = new DeleteGamesTask(this.activity, apps);
                    this.activity.task = task;
                    task.listener = new tw_2(gameApp, 27);
                    // The thread pool executor lets this task run in parallel with other
                    // AsyncTasks instead of waiting in the serial queue.
                    this.activity.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    SelmeMexAnimActivity.LOG.error("Failed to open game, e: ", exception);
                    return;
                }
            }
        }
    }

}
