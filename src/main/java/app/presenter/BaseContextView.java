/*
 * View contract that gives a presenter a context and a loading indicator.
 */
package app.presenter;

import android.content.Context;

import mvp.BaseView;

public interface BaseContextView extends BaseView {
    void showLoading();

    Context getContext();
}
