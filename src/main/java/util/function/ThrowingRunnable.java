/*
 * A no-argument action, like Runnable, whose run may throw any Exception, checked ones included.
 */
package util.function;

public interface ThrowingRunnable
{
	void run( ) throws Exception;
}
