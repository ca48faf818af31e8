/*
 * Reads a RecycleBinScreenshot's deletedTime as a long sort key; an object of any other type fails
 * the cast.
 */
package screenshot.list;

import java.util.function.ToLongFunction;

import ora.lib.calvovia.model.RecycleBinScreenshot;

public final class DeleteTimeExtractor implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((RecycleBinScreenshot) obj).deletedTime;
    }
}
