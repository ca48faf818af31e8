package util.task;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * This is a direct [java.util.concurrent.Executor] implementation that executes task in the same thread.
 */
public final class DirectExecutor implements Executor
{
	public static final @NotNull DirectExecutor INSTANCE = new DirectExecutor( );

	@Override
	public final void execute( @NotNull Runnable task ) {
		// The task runs on the caller's thread before execute returns, and any exception reaches
		// the caller.
		task.run( );
	}
}
