package contract;

import brarerix.CleanProgressView;

/**
 * What the photo-compressing screen asks of its presenter; the methods are those of {@link CleanProgressView}.
 */
public interface CleanProgressPresenter extends CleanProgressView {
}
