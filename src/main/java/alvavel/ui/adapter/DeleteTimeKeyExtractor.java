/*
 * Returns a recycle bin photo's deletedTime as a long sort key; the argument must be a
 * RecycleBinPhoto.
 */
package alvavel.ui.adapter;

import java.util.function.ToLongFunction;

import ora.lib.alvavel.model.RecycleBinPhoto;

public final class DeleteTimeKeyExtractor implements ToLongFunction {
    @Override 
    public final long applyAsLong(Object obj) {
        return ((RecycleBinPhoto) obj).deletedTime;
    }
}
