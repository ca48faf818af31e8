/*
 * View contract for showing a collection with its selected paths, or an empty state.
 */
package app.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import mvp.BaseView;

public interface CollectionView extends BaseView {
    void showEmptyState();

    Context getContext();

    void showCollection(ArrayList collection, HashSet selectedPaths);
}
