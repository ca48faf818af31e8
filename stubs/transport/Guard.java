// Stand-in for the event-transport library's synchronization guard (a renamed library internal):
// runs a section of work and hands back its result.
package transport;

public final class Guard {
    public interface Section {
        Object execute();
    }

    public static Object run(Section section) {
        synchronized (Guard.class) {
            return section.execute();
        }
    }
}
