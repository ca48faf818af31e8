/*
 * Holds one section of the sectioned screenshot list: a title, the ordered screenshots and the set
 * of selected ones. The extra fields are aliases that point to the same list and set objects, not
 * copies. Adding to selected therefore also changes selectedScreenshots and selectedItems. The
 * section's item count is the screenshot count.
 */
package screenshotmodel;

import java.util.ArrayList;
import java.util.HashSet;

import app.recycler.SectionedAdapter;
import ora.lib.calvovia.model.Screenshot;

/**
 * The screenshots of one month, as the screenshot cleaner lists them: the title is the month
 * ("yyyy/MM") shown on the group row, screenshots its child rows, and selectedScreenshots the
 * group's part of the user's selection.
 */
public final class ScreenshotGroup implements SectionedAdapter.Section {
    public final String title;
    public final ArrayList<Screenshot> screenshots = new ArrayList<>();
    public final HashSet<Screenshot> selectedScreenshots = new HashSet<>();
    /** The same selection under the name the click handlers use. */
    public final HashSet<Screenshot> selected = selectedScreenshots;
    /**
     * A third name for the same selection set.
     */
    public final HashSet<Screenshot> selectedItems = selectedScreenshots;
    /** The same screenshots, under the name the select-all handler uses. */
    public final ArrayList<Screenshot> allItems = screenshots;

    public ScreenshotGroup(String title) {
        this.title = title;
    }

    /** The screenshot at the given child index, or null when there is none. */
    public Screenshot getScreenshot(int index) {
        // Indexes below 0 or at or beyond the size return null instead of throwing.
        return index >= 0 && index < screenshots.size() ? screenshots.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Counts screenshots only, and allItems refers to the same list.
        return screenshots.size();
    }
}
