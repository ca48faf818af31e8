/*
 * A shared presenter type whose three calls default to doing nothing, so each feature's presenter
 * overrides only the photo scan or notification cleaning its screen uses.
 */
package contract;

import mvp.Presenter;

import ora.lib.telsara.model.JunkNotificationInfo;

/**
 * The presenter of a feature's main screen, as the screens that show a MainView call it: each
 * feature's presenter implements the steps its screen uses.
 */
public interface MainPresenter extends Presenter {
    default void scanPhotos() {
    }

    default void cleanNotification(JunkNotificationInfo junkNotificationInfo) {
    }

    default void cleanAllNotifications() {
    }
}
