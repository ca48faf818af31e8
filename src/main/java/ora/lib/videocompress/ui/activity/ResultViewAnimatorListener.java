/*
 * Switches the compress screen to its result view when an animation ends. It restyles the title
 * bar, hides the animated view and the compressing panel, shows the result panel, and writes a
 * hint from how many compress results succeeded. It then resizes the top container to a height
 * based on the screen and starts the task-complete animation, which receives the given end action
 * through a TaskCompleteCallback.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import app.interstitial.TaskCompleteCallback;

import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import app.foreground.DimensionUtils;

import java.util.HashMap;
import java.util.Iterator;

import videocompress.VideoCompressResult;

import phone.clean.master.battery.antivirus.ora.R;

import app.utils.ListUtils;

public final class ResultViewAnimatorListener extends AnimatorListenerAdapter {
    public static final int initialValue;
    public final View view;
    public final Runnable endAction;
    public final VideoCompressingActivity activity;

    public ResultViewAnimatorListener(VideoCompressingActivity activity, View view, Runnable endAction) {
        super();
        this.activity = activity;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        VideoCompressingActivity activity = this.activity;

        // The title, the white title and menu colours and the primary background are all set
        // before configure.apply(), the last step of the restyle.
        TitleBar.Configure configure = activity.titleBar.getConfigure();
        configure.setTitle(R.string.title_video_compress);
        TitleBar titleBar = activity.titleBar;
        // -1 is Color.WHITE
        titleBar.titleColor = -1;
        titleBar.menuItemColor = -1;
        titleBar.backgroundColor = CompatUtils.getColor(activity.titleBar.getContext(),
                R.color.colorPrimary);
        configure.apply();

        this.view.setVisibility(View.GONE);

        activity.findViewById(R.id.v_compressing).setVisibility(View.GONE);
        activity.findViewById(R.id.v_result).setVisibility(View.VISIBLE);

        // Counts the results whose success flag is set; an empty map skips the loop and leaves the
        // count at 0.
        int successCount = 0;
        HashMap<?, VideoCompressResult> result = activity.getCompressResults();
        if (!ListUtils.isEmpty(result.values())) {
            Iterator<VideoCompressResult> iterator = result.values().iterator();
            while (iterator.hasNext()) {
                VideoCompressResult compressResult = iterator.next();
                if (compressResult.success) {
                    successCount += 1;
                }
            }
        }
        // When every result succeeded, including the empty case where 0 equals 0, the finish hint
        // takes the total; otherwise the failed hint gets the success count as its quantity.
        // Example: 3 results with 2 successes give the failed hint with 2 succeeded and 1 failed.
        if (successCount == result.size()) {
            activity.resultHintTextView.setText(activity.getResources().getQuantityString(R.plurals.video_compress_finish_hint,
                    result.size(), result.size()));
        } else {
            activity.resultHintTextView.setText(activity.getResources().getQuantityString(R.plurals.video_compress_finish_with_failed_hint,
                    successCount, successCount, result.size() - successCount));
        }

        ViewGroup.LayoutParams layoutParams = activity.topContainer.getLayoutParams();
        Context context = activity.topContainer.getContext();
        Configuration configuration = context.getResources().getConfiguration();
        // In landscape the shorter screen side is taken as the height
        layoutParams.height = DimensionUtils.dpToPx(configuration == null ? 0.0F
                : configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Math.min(configuration.screenWidthDp, configuration.screenHeightDp)
                : configuration.screenHeightDp);
        activity.topContainer.setLayoutParams(layoutParams);

        // The end action is not run here; it is handed to the listener of the completion
        // animation.
        activity.taskCompleteAnimView.setVisibility(View.VISIBLE);
        activity.taskCompleteAnimView.setTaskCompleteAnimViewListener(new TaskCompleteCallback(endAction));
        activity.taskCompleteAnimView.startAnimation();
    }

    static {
        initialValue = 0;
    }
}
