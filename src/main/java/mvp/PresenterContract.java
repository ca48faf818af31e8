package mvp;

/**
 * Presenter type of a screen that needs no presenter methods of its own.
 */
public interface PresenterContract extends BaseView {
}
