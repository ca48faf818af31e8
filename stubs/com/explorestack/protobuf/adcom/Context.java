// Stand-in for the AdCOM protobuf Context message of the BidMachine SDK (not served here): the
// device builder only keeps the model it is given.
package com.explorestack.protobuf.adcom;

public final class Context {
    public static final class Device {
        public static final class Builder {
            public String model;

            public String ua;

            public Builder setUa(String ua) {
                this.ua = ua;
                return this;
            }

            public Builder setModel(String model) {
                this.model = model;
                return this;
            }
        }
    }
}
