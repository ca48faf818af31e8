// Stand-in for a bundled SDK's job (not served here): performing it yields its result.
package work;

import java.util.concurrent.Callable;

public class Job {
    private final Callable<Object> body;

    public Job(Callable<Object> body) {
        this.body = body;
    }

    public Object perform() {
        try {
            return body.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
