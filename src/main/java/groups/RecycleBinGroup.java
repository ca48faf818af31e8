/*
 * Keeps its own typed reference to the same list it passes to the base class, so both refer to the
 * same screenshots.
 */
package groups;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import expandablemodel.ExpandableGroup;

import ora.lib.calvovia.model.RecycleBinScreenshot;

/**
 * The screenshots in the recycle bin that are deleted for good on the same day: daysLeft days
 * from now. The title is shown on the group row; selectedScreenshots is the group's part of the
 * user's selection.
 */
public class RecycleBinGroup extends ExpandableGroup<RecycleBinScreenshot> {
    public final int daysLeft;
    public final List<RecycleBinScreenshot> screenshots;
    /**
     * Starts empty and is not tied to the screenshots list. Being a set, it keeps one entry per
     * equal screenshot however often that screenshot is added.
     */
    public final HashSet<RecycleBinScreenshot> selectedScreenshots = new HashSet<>();

    public RecycleBinGroup(int daysLeft, String title, ArrayList<RecycleBinScreenshot> screenshots) {
        super(title, screenshots);
        this.daysLeft = daysLeft;
        this.screenshots = screenshots;
    }
}
