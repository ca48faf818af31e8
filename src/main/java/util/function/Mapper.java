package util.function;

/** Like java.util.function.Function, but may throw. */
public interface Mapper<T, R>
{
	/**
	 * Callers must catch or declare Exception, because apply may throw any checked exception.
	 */
	R apply( T input ) throws Exception;
}
