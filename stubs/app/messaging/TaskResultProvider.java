// Stand-in for a messaging SDK's result computation under a renamed name.
package app.messaging;

public interface TaskResultProvider {
    Object compute() throws Exception;
}
