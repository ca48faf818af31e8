/*
 * View callback that shows an image model at a given list position.
 */
package brarerix;

import gallery.model.ImageModel;

import mvp.BaseView;

public interface ItemActionView extends BaseView {
    void showItemAt(ImageModel model, int position);
}
