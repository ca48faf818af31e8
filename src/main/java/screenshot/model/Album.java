package screenshot.model;

import androidx.activity.b_2;

import java.util.List;

public final class Album {
    public final List<Photo> items;
    public final String key;

    public Album(List<Photo> list, String str) {
        this.items = list;
        this.key = str;
    }

    public final int countSelected() {
        // Counts selected photos only; locked ones that are not selected do not count.
        return (int) this.items.stream().filter(new SelectedPredicate()).count();
    }

    /**
     * Returns null for a null or empty list.
     */
    public final String firstUnprotectedPath() {
        List<Photo> photos = this.items;
        if (photos == null || photos.isEmpty()) {
            return null;
        }
        // Return the path of the first photo that is neither selected nor locked, or else of the last photo
        Photo firstUnselected = (Photo) photos.stream().filter(
                new KindPredicate(0)
        ).findFirst().orElse(null);
        if (firstUnselected == null) {
            // Every photo is selected or locked, so this falls back to the last photo's path.
            return ((Photo) b_2.d(photos, 1)).path;
        }
        return firstUnselected.path;
    }

    public final long keyHash() {
        // The int hash is widened to long, so equal keys give equal values.
        return this.key.hashCode();
    }

    public final int countSelectedOrLocked() {
        return (int) this.items.stream().filter(new SelectedOrLockedPredicate()).count();
    }

    public final int size() {
        List<Photo> photos = this.items;
        // A null list counts as size 0.
        return (photos == null || photos.isEmpty()) ? 0 : photos.size();
    }

    /**
     * A null or empty album counts as all selected, since 0 equals 0. Locked photos that are not
     * selected make this false.
     */
    public final boolean allSelected() {
        return size() == countSelected();
    }
}
