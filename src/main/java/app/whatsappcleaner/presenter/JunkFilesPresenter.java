/*
 * Adds only removeItem to the base Presenter contract; the implementing presenter decides how the
 * item leaves the list.
 */
package app.whatsappcleaner.presenter;

import data.JunkItem;

import mvp.Presenter;

/**
 * What a WhatsApp junk-files list asks of its presenter when a row is tapped: drop that item.
 */
public interface JunkFilesPresenter extends Presenter {
    void removeItem(JunkItem junkItem);
}
