package contract;

import brarerix.ItemListView;

/**
 * What the photo-compress gallery asks of its presenter; the methods are those of {@link ItemListView}.
 */
public interface ItemListPresenter extends ItemListView {
}
