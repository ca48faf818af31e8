/*
 * Raw predicate whose behaviour depends on the type code given at construction. Code 0 keeps
 * reminders that are not news reminders. Code 1 keeps photo clusters with fewer than two photos.
 * Any other code keeps albums that are not excluded.
 */
package app.notification3;

import java.util.function.Predicate;

import screenshot.model.Album;
import app.analytics.Logger2;
import app.notify.NewsReminder;
import app.notify.Reminder;
import model.PhotoCluster;
import app.alvavel.task.AlvaVelCleanTask;
import taskresult.TaskResultFragment;

public final class NotificationPredicate implements Predicate {
    public final int type;
    @Override
    public boolean test(Object t) {
        boolean result = true;
        // Each branch casts its argument to the type that its code expects, so passing another
        // kind of object throws ClassCastException.
        switch (type) {
            default:
                Album album = (Album) t;
                Logger2 logger = TaskResultFragment.LOG;
                if (album.isExcluded()) {
                    result = false;
                }
                return result;

            case 0:
                return !(((Reminder) t) instanceof NewsReminder);

            case 1:
                PhotoCluster cluster = (PhotoCluster) t;
                int initialValue = AlvaVelCleanTask.INITIAL_VALUE;
                if (cluster.photos.size() >= 2) {
                    result = false;
                }
                return result;
        }
    }

    public NotificationPredicate(int i) {
            type = i;
    }

}
