// Stand-in for the string wrapper message of the BidMachine SDK's bundled protobuf (not served
// here): one string value; merging takes the other message's value when it is set.
package com.explorestack.protobuf;

public final class StringValue implements MessageOrBuilder {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Builder newBuilder(StringValue prototype) {
        return new Builder(prototype.value);
    }

    public static final class Builder {
        private String value;

        Builder(String value) {
            this.value = value;
        }

        public Builder mergeFrom(StringValue other) {
            if (!other.value.isEmpty()) {
                this.value = other.value;
            }
            return this;
        }

        public StringValue buildPartial() {
            return new StringValue(value);
        }
    }
}
