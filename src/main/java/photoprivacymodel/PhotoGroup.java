/*
 * A section for the sectioned adapter: its photos are the child rows and its title labels the
 * section row. The user's selection is kept beside them in a set.
 */
package photoprivacymodel;

import java.util.ArrayList;
import java.util.HashSet;

import app.recycler.SectionedAdapter;
import gallery.GeoPhoto;

/**
 * One month of the photo locations screen: the photos that carry a location, taken in that month,
 * and the ones the user has selected to clear.
 */
public final class PhotoGroup implements SectionedAdapter.Section {
    /** The month key, such as 2023/05, shown in the group's header row. */
    public final String title;
    public final ArrayList<GeoPhoto> photos = new ArrayList<>();
    /**
     * A set, so each photo counts at most once. bindGroupViewHolder compares its size with the
     * size of photos, so it should hold only members of photos.
     */
    public final HashSet<GeoPhoto> selected = new HashSet<>();

    public PhotoGroup(String title) {
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /** The photo at this child position, or null when the position is outside the group. */
    public GeoPhoto getPhoto(int index) {
        // With 4 photos, indexes 0 to 3 are valid, while -1 (the group's own row) and 4 give null.
        if (index < 0 || index >= photos.size()) {
            return null;
        }
        return photos.get(index);
    }
}
