/*
 * Lists the two test actions of the junk developer screen: remove empty folders and create sample
 * junk.
 */
package junkcontract;

import mvp.Presenter;

/**
 * Presenter of the junk clean developer screen.
 */
public interface MireRiaDeveloperContract extends Presenter {
    void cleanEmptyFolders();

    void makeTestJunk();
}
