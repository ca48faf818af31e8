/*
 * Describes hash sets for serialization, reporting the serial name kotlin.collections.HashSet and
 * passing the element descriptor to AbstractDescriptor.
 */
package app.serialization2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class HashSetDescriptor extends AbstractDescriptor {
    @Override
    @NotNull
    public final String serialName() {
        return "kotlin.collections.HashSet";
    }

    public HashSetDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
    }
}
