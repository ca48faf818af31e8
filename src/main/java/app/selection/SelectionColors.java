/*
 * Value object pairing a selection handle colour with a selection background colour, both stored
 * as long colour values. equals compares each pair through ColorUtils.areEqual, hashCode combines
 * the two Long hashes, and toString formats each colour with ColorUtils.format.
 */
package app.selection;

import app.compat.ColorUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectionColors)) {
            return false;
        }

        SelectionColors colors = (SelectionColors) other;
        if (!ColorUtils.areEqual(this.selectionHandleColor, colors.selectionHandleColor)) {
            return false;
        } else if (!ColorUtils.areEqual(this.selectionBackgroundColor, colors.selectionBackgroundColor)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int stability = ColorUtils.stability;
        int result = Long.hashCode(this.selectionHandleColor);
        byte multiplier = 31;
        int backgroundHash = Long.hashCode(this.selectionBackgroundColor);
        // The result is handleHash * 31 + backgroundHash, and int overflow wraps silently. For
        // example, hashes 1 and 2 give 33.
        result = result * multiplier + backgroundHash;
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        String handleColor = ColorUtils.format(this.selectionHandleColor);
        String backgroundColor = ColorUtils.format(this.selectionBackgroundColor);
        return "SelectionColors(selectionHandleColor=" + handleColor + ", selectionBackgroundColor=" + backgroundColor + ')';
    }
}
