package util.function;

/** Like java.util.function.Consumer, but may throw. */
public interface Consumer2<T>
{
	/**
	 * Callers must catch or declare Exception, because accept may throw any checked exception.
	 */
	void accept( T value ) throws Exception;
}
