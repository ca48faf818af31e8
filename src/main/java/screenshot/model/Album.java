package screenshot.model;

import java.util.List;

public final class Album {
    public final List<Photo> items;
    public final String key;
    // The same list and month text under the names the swipe-clean screens read.
    public final List<Photo> photos;
    public final String dateText;
    public final String date;
    /** The month text again, as the album's name in dialogs. */
    public final String name;

    /** True when the album is left out of the lists that filter on it. */
    public boolean excluded;

    public Album(List<Photo> list, String str) {
        this.items = list;
        this.key = str;
        this.photos = list;
        this.dateText = str;
        this.date = str;
        this.name = str;
    }

    // A photo counts as operated once it is kept (locked) or marked for deletion (selected).

    public final boolean isExcluded() {
        return this.excluded;
    }

    public final long getId() {
        return keyHash();
    }

    public final int getPhotoCount() {
        return size();
    }

    public final int getTotalCount() {
        return size();
    }

    public final int getOperatedCount() {
        return countSelectedOrLocked();
    }

    public final int getCompletedCount() {
        return countSelectedOrLocked();
    }

    /** How many photos are marked for deletion. */
    public final int getProgressCount() {
        return countSelected();
    }

    /** True once every photo has been kept or marked for deletion. */
    public final boolean isCompleted() {
        return countSelectedOrLocked() == size();
    }

    public final boolean isAllCompleted() {
        return isCompleted();
    }

    /** The cover: the next photo still to be decided on, or the last one. */
    public final String getCoverPath() {
        return firstUnprotectedPath();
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
            return photos.get(photos.size() - 1).path;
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
