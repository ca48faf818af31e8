/*
 * Wraps a ProgressView as an ad element that has nothing to fetch. load() reports it ready at
 * once, and updateProgress passes the skip offset, duration and previous progress straight to the
 * view, which does the drawing.
 */
package io.bidmachine.rendering.internal.adform.progress;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.ContentRepository;
import io.bidmachine.rendering.internal.view.ProgressView;
import io.bidmachine.rendering.model.AdElementParams;

public class ProgressAdElement extends AdElement {

    private final ProgressView progressView;

    public ProgressAdElement(@NonNull Context context, @NonNull ContentRepository repository, @NonNull AdElementParams params, @NonNull AdElementListener listener, @NonNull EventTracker eventTracker) {
        super(context, repository, params, listener, eventTracker);
        progressView = new ProgressView(context);
    }

    @Override
    public void updateProgress(long skipOffset, long duration, float prevProgress) {
        progressView.update(skipOffset, duration, prevProgress);
    }

    @Override
    public void load() {
        // No content is loaded, so readiness is immediate and no error path exists.
        getListener().onAdReady(this);
    }

    @Override
    public View getView() {
        return progressView;
    }
}
