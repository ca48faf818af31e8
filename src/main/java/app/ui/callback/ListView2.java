/*
 * View contract that supplies a context and accepts a size-pair click listener.
 */
package app.ui.callback;

import android.content.Context;

import app.scan.size.SizePair;

import mvp.BaseView;

public interface ListView2 extends BaseView {

    void setItemClickListener(SizePair sizePair);

    Context getContext();
}
