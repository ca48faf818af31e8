package base.activity;

import hm.GuideActivity;

import tm.BasePresenter;

/**
 * Lets callers close the activity through the plain finish path.
 */
public abstract class BaseFinishActivity<P extends BasePresenter> extends GuideActivity<P> {
    public final void finishActivity() {
        super.finish();
    }
}
