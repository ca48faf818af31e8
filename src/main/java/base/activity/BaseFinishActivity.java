/*
 * Lets subclasses close the screen through the parent's finish, skipping their own finish
 * overrides.
 */
package base.activity;

import activitybase.GuideActivity;

import mvp.BaseView;

public abstract class BaseFinishActivity<P extends BaseView> extends GuideActivity<P> {
    public final void finishActivity() {
        super.finish();
    }
}
