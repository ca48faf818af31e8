// Stand-in for BidMachine's protobuf message classes (the BidMachine SDK is not served here): plain
// builders that keep the values set.
package io.bidmachine.protobuf.sdk;

public final class ContextualData {
    public static final class ImpressionData {
        public final int imd;

        private ImpressionData(int imd) {
            this.imd = imd;
        }

        public static final class Builder {
            private int imd;

            public Builder setImimd(Integer value) {
                imd = value;
                return this;
            }

            public Builder setImd(int value) {
                imd = value;
                return this;
            }

            public ImpressionData build() {
                return new ImpressionData(imd);
            }
        }
    }
}
