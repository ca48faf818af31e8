/*
 * Callback whose propagate rethrows the exception it receives, so it always throws and never
 * returns a value.
 */
package app.failure;

import callback.Callback;
import callback.CallbackException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowingCallback<T> implements Callback<T>
{

    @Nullable
    @Override
    public final Object propagate(@NotNull final CallbackException exception) throws CallbackException
    {
        throw exception;
    }

}
