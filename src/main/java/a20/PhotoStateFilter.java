/*
 * Picks the flag to test from the state fixed at construction: state 0 returns photo.selected,
 * while state 1, or any other value such as -1, returns photo.locked.
 */
package a20;

import java.util.function.Predicate;

import screenshot.model.Photo;

/**
 * Matches photos by their mark. State 0: put in the trash (selected); any other state: kept
 * (locked).
 */
public final class PhotoStateFilter implements Predicate<Photo> {
    public final int state;

    public PhotoStateFilter(int state) {
        this.state = state;
    }

    @Override
    public final boolean test(Photo photo) {
        return state == 0 ? photo.selected : photo.locked;
    }
}
