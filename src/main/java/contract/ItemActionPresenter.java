package contract;

import brarerix.ItemActionView;

/**
 * What the photo-compress preview asks of its presenter; the methods are those of {@link ItemActionView}.
 */
public interface ItemActionPresenter extends ItemActionView {
}
