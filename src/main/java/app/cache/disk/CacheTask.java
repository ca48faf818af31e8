/*
 * Declares a single action with no arguments and no result, which implementers run through
 * execute().
 */
package app.cache.disk;

public interface CacheTask {
    public void execute();
}
