/*
 * Returns a recycle bin photo's id, the second sort key when two photos share a delete time.
 */
package alvavel.ui.adapter;

import java.util.function.ToLongFunction;

import ora.lib.alvavel.model.RecycleBinPhoto;

public final class PhotoIdKeyExtractor implements ToLongFunction {
    @Override 
    public final long applyAsLong(Object obj) {
        return ((RecycleBinPhoto) obj).id;
    }
}
