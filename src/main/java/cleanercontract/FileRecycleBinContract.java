/*
 * Adds recordEmptyAction to the file recycle bin presenter's calls.
 */
package cleanercontract;

import contract.IFileRecycleBinPresenter;

/**
 * The file recycle bin presenter's calls, with the reload that an emptied list asks for.
 */
public interface FileRecycleBinContract extends IFileRecycleBinPresenter {
    void recordEmptyAction();
}
