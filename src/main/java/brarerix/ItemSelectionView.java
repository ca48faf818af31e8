/*
 * View callbacks for selecting and deselecting image models, plus access to a Context.
 */
package brarerix;

import android.content.Context;

import gallery.model.ImageModel;

import mvp.BaseView;

public interface ItemSelectionView extends BaseView {
    void onItemSelected(ImageModel item);

    void onItemDeselected(ImageModel item);

    Context getContext();
}
