/*
 * Click handler for the similar-photo viewer's back arrow. finish() closes the viewer activity.
 */
package callback;

import android.view.View;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * The back arrow of the similar-photo viewer: closes it.
 */
public final class TitleBarBackClickListener implements View.OnClickListener {
    public final AlvaVelImageViewActivity activity;

    public TitleBarBackClickListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
