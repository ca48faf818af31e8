package contract;

/**
 * The upgrade presenter's side of one price load: the price query hands its result, or its
 * failure, to it.
 */
public interface UpgradePresenter {
}
