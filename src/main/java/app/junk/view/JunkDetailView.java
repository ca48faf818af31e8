/*
 * View contract for showing loading, reporting an integer error code, and supplying a Context.
 */
package app.junk.view;

import android.content.Context;

import mvp.BaseView;

public interface JunkDetailView extends BaseView {

    void showLoadingView();

    Context getContext();

    void showErrorCode(int errorCode);
}
