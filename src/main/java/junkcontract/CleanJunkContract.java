/*
 * Declares what the junk clean screen asks of its presenter: start cleaning with the chosen items
 * and their sizes.
 */
package junkcontract;

import app.junk.model2.CleanJunkParams;
import mvp.Presenter;

/**
 * Presenter of the junk clean screen.
 */
public interface CleanJunkContract extends Presenter {
    /**
     * Receives the items to clean, plus two byte totals handed on unchanged.
     */
    void startCleaning(CleanJunkParams params, long cleanSize, long recordClearSize);
}
