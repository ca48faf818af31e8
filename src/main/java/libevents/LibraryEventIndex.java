/*
 * Answers every subscriber lookup with null, whatever class is asked about, so this index never
 * supplies subscriber info of its own.
 */
package libevents;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * EventBus subscriber index of the shared library code. The library's subscribers are not
 * indexed in this build, so it answers null and EventBus finds their methods by reflection.
 */
public final class LibraryEventIndex implements SubscriberInfoIndex {
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
