// Stand-in for a bundled ad SDK's job type: a handler runs a job; a visitor decides how.
package jobs;

public class Job {
    public interface Handler {
        void handle(Job job);
    }

    public interface Visitor {
        void dispatch(Handler handler, Job job);
    }
}
