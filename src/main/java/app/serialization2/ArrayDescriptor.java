/*
 * Describes arrays for serialization, reporting the serial name kotlin.Array and passing the
 * element descriptor to AbstractDescriptor.
 */
package app.serialization2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ArrayDescriptor extends AbstractDescriptor {
    @Override
    @NotNull
    public final String serialName() {
        return "kotlin.Array";
    }

    public ArrayDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
    }
}
