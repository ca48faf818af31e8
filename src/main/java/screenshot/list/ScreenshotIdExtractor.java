/*
 * Reads a RecycleBinScreenshot's id as a long; RecycleBinAdapter uses it to break ties after
 * deletion time when sorting the selection.
 */
package screenshot.list;

import java.util.function.ToLongFunction;

import ora.lib.calvovia.model.RecycleBinScreenshot;

public final class ScreenshotIdExtractor implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((RecycleBinScreenshot) obj).id;
    }
}
