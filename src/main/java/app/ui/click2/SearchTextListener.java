/*
 * Listens to the title bar's search box: each text change is logged and passed to the app
 * manager's search filter, and the other callback does nothing.
 */
package app.ui.click2;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

public final
class SearchTextListener
        implements
        TitleBar.g_2
{
    public final AppManagerActivity activity;

    public SearchTextListener (AppManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final
    void a ()
    {}

    @Override
    public final
    void b (String text)
    {
        android.support.v4.media.a_2.u("onSearchTextChanged: ", text, AppManagerActivity.LOG);
        // Filtering runs on every text change.
        AppManagerActivity.applySearchFilter(activity, text);
    }
}
