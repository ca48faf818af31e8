/*
 * Accepts an album only when its getId() is equal to the stored id, so one instance matches one
 * album at most.
 */
package a20;

import java.util.function.Predicate;

import screenshot.model.Album;

/**
 * Matches the album with the given id.
 */
public final class OperationAlbumFilter implements Predicate<Album> {
    public final long albumId;

    public OperationAlbumFilter(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public final boolean test(Album album) {
        return album.getId() == albumId;
    }
}
