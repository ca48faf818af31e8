/*
 * View contract that receives a list of items and supplies a Context.
 */
package brarerix;

import android.content.Context;

import mvp.BaseView;

import java.util.ArrayList;

public interface JunkListView extends BaseView {
    void showItems(ArrayList items);

    Context getContext();
}
