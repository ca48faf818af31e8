// Stand-in for the map entry message of the BidMachine SDK's bundled protobuf (not served here): one
// key (field 1) and one value (field 2) of a map field, and the size they take when written.
package com.explorestack.protobuf;

public final class MapEntry<K, V> implements MessageOrBuilder {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /** Bytes the key and value take when written as fields 1 and 2. */
    public int getSerializedSize() {
        return CodedOutputStream.computeFieldSize(1, key) + CodedOutputStream.computeFieldSize(2, value);
    }

    public static final class Builder<K, V> {
        public K key;
        public V value;

        public Builder<K, V> setKey(K key) {
            this.key = key;
            return this;
        }

        public Builder<K, V> setValue(V value) {
            this.value = value;
            return this;
        }

        public MapEntry<K, V> build() {
            return new MapEntry<>(key, value);
        }
    }
}
