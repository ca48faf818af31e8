/*
 * A key-value descriptor that adds nothing to KeyValueDescriptor, passing its serial name and its
 * key and value descriptors through.
 */
package app.serialization2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EntryDescriptor extends KeyValueDescriptor {
    public EntryDescriptor(String serialName, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super(serialName, keyDescriptor, valueDescriptor);
    }
}
