// Stand-in for a bundled SDK's job runner (not served here): the work a job runner executes.
package runner;

public final class JobRunner {
    public interface Work {
        Object execute();
    }

    private JobRunner() {
    }
}
