/*
 * View contract toggling between a loading state and content, with a context.
 */
package app.ui.callback;

import android.content.Context;

import mvp.BaseView;

public interface LoadingView extends BaseView {

    void showLoading();

    void showContent();

    Context getContext();
}
