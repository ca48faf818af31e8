/*
 * Supplies a non-null set of string names through its single method.
 */
package app.serialization2;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface NameSetProvider {
    @NotNull
    Set<String> names();
}
