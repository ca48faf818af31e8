/*
 * Groups recycle-bin photos for the expandable list under a header built from the left_day string
 * and leftDays. The given list is held without copying, and the selection starts empty.
 */
package model;

import java.util.HashSet;
import java.util.List;

import app.analytics.AppContext;
import expandablemodel.ExpandableGroup;
import ora.lib.alvavel.model.RecycleBinPhoto;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * The photos of the recycle bin that are deleted for good in the same number of days, and those
 * of them the user has selected.
 */
public final class PhotoGroupData extends ExpandableGroup<RecycleBinPhoto> {
    public final int leftDays;
    public final List<RecycleBinPhoto> photos;
    public final HashSet<RecycleBinPhoto> selectedPhotos = new HashSet<>();

    public PhotoGroupData(int leftDays, List<RecycleBinPhoto> photos) {
        // AppContext.context must already be set, because the header text is resolved here.
        super(AppContext.context.getString(R.string.left_day, leftDays), photos);
        this.leftDays = leftDays;
        this.photos = photos;
    }

    /**
     * Reads from the list passed to the constructor, so an index outside its range throws
     * IndexOutOfBoundsException.
     */
    public RecycleBinPhoto getItem(int index) {
        return photos.get(index);
    }
}
