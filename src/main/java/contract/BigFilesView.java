package contract;

import bigfilescontract.ElviFenView;

/**
 * The big-files screen as a view; bigfilescontract.ElviFenView holds its calls.
 */
public interface BigFilesView extends ElviFenView {
}
