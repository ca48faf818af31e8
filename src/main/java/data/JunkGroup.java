/*
 * Holds one expandable group of files together with the subset the user has ticked.
 */
package data;

import java.util.HashSet;
import java.util.List;

import expandablemodel.ExpandableGroup;
import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * A group of WhatsApp files on the junk message screen (the files of one month), with the files
 * the user has checked.
 */
public final class JunkGroup extends ExpandableGroup<FileInfo> {
    /**
     * This is a HashSet, so ticking the same file twice keeps it once, as FileInfo's equality
     * decides.
     */
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    /** The group's files: the same list as items. */
    public final List<FileInfo> files;

    public JunkGroup(String title, List<FileInfo> items) {
        super(title, items);
        // files is the list passed to the constructor, so later changes to that list show here
        // too.
        this.files = items;
    }
}
