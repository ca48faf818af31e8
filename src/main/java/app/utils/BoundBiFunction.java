package app.utils;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Binds the first argument of a BiFunction, leaving a Function of the second argument.
 *
 * @param <T1> the "bound" argument type
 * @param <T2> the "pending" argument type
 * @param <R> return value type
 */
public final class BoundBiFunction<T1, T2, R> implements Function<T2, R> {
    /**
     * Both fields are fixed at construction, so every apply call uses the same bound first
     * argument.
     */
    public final BiFunction<T1, T2, R> function;
    public final T1 firstArg;

    /**
     * Constructs a BoundBiFunction with a specified BiFunction and first argument.
     *
     * @param firstArg The first argument of the BiFunction. This can be of any type.
     * @param function The BiFunction to be bound. This function takes two arguments,
     *                 the first of which is bound by firstArg, and the second comes from
     *                 when this Function is applied.
     */
    public BoundBiFunction(T1 firstArg, BiFunction<T1, T2, R> function) {
        this.function = function;
        this.firstArg = firstArg;
    }

    /**
     * Applies this function to the given second argument.
     *
     * @param secondArg the function argument
     * @return the function result
     */
    @Override
    public R apply(T2 secondArg) {
        return function.apply(firstArg, secondArg);
    }
}
