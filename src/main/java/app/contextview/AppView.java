/*
 * Screen contract that exposes its Context and accepts an ItemModel callback.
 */
package app.contextview;

import android.content.Context;

import mvp.BaseView;

import stats.ItemModel;

public interface AppView extends BaseView {
    Context getContext();

    void setCallback(ItemModel callback);
}
