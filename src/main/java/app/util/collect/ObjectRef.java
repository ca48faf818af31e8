/*
 * A mutable box around one nullable reference, which its holders can read and replace.
 */
package app.util.collect;

import org.jetbrains.annotations.Nullable;

public final class ObjectRef {
    @Nullable
    public Object value;

    public ObjectRef(@Nullable Object ref) {
        this.value = ref;
    }
}
