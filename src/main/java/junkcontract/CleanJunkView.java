/*
 * Declares what the junk clean presenter can tell its screen: start the animation, then report how
 * many bytes were removed.
 */
package junkcontract;

import android.content.Context;

import mvp.BaseView;

/**
 * The junk clean screen: animates while cleaning and shows the bytes removed.
 */
public interface CleanJunkView extends BaseView {
    Context getContext();

    void startJunkCleaningAnimation();

    /**
     * Gets the number of bytes the clean removed.
     */
    void showCleanJunkComplete(long cleanedSize);
}
