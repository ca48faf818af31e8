/*
 * Each cluster is a section of the sectioned list, and its item count is its photo count. The
 * selection set is shared between two fields. copyOf gives each copy its own lists and sets.
 * compareTo sorts clusters by their newest dateTaken in ascending order, so a cluster whose newest
 * photo is older comes first.
 */
package model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.recycler.SectionedAdapter;

/**
 * A group of similar photos, newest first, with the photos the user has selected to remove.
 * Groups order by the time of their newest photo.
 */
public final class PhotoCluster implements Comparable<PhotoCluster>, SectionedAdapter.Section {
    public final String id;
    public final ArrayList<ScannedPhoto> photos = new ArrayList<>();
    public final HashSet<ScannedPhoto> selectedPhotos = new HashSet<>();
    /** The same set as selectedPhotos, under the name the clean task reads. */
    public final HashSet<ScannedPhoto> selected = selectedPhotos;

    public PhotoCluster(String id) {
        this.id = id;
    }

    /** A copy of each group, so later changes to the groups do not show in the copies. */
    public static ArrayList<PhotoCluster> copyOf(List<PhotoCluster> clusters) {
        ArrayList<PhotoCluster> copies = new ArrayList<>(clusters.size());
        for (PhotoCluster cluster : clusters) {
            PhotoCluster copy = new PhotoCluster(cluster.id);
            copy.photos.addAll(cluster.photos);
            copy.selectedPhotos.addAll(cluster.selectedPhotos);
            copies.add(copy);
        }
        return copies;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /** The sharpest photo, the first of the sharpest when several tie; null for an empty group. */
    public ScannedPhoto getBestPhoto() {
        ScannedPhoto best = null;
        for (ScannedPhoto photo : photos) {
            // The strict comparison keeps the earlier photo on a tie. With sharpness 5, 9, 9 the
            // second photo is picked.
            if (best == null || photo.sharpness > best.sharpness) {
                best = photo;
            }
        }
        return best;
    }

    /** When the newest photo of the group was taken. */
    public long getTime() {
        // Starts at 0, so an empty group, or one whose photos have no dateTaken, reports 0 and
        // sorts with the earliest.
        long time = 0;
        for (ScannedPhoto photo : photos) {
            time = Math.max(time, photo.dateTaken);
        }
        return time;
    }

    @Override
    public int compareTo(@NonNull PhotoCluster other) {
        // Recomputes both times on every comparison, one full pass over each group's photos.
        return Long.compare(getTime(), other.getTime());
    }
}
