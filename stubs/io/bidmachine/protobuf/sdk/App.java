// Stand-in for BidMachine's protobuf message classes (the BidMachine SDK is not served here): plain
// builders that keep the values set.
package io.bidmachine.protobuf.sdk;

public final class App {
    public final String fmwname;

    private App(String fmwname) {
        this.fmwname = fmwname;
    }

    public static final class Builder {
        private String fmwname = "";

        /**
         * Keeps null here, whereas generated protobuf setters throw NullPointerException.
         */
        public Builder setFmwname(String value) {
            fmwname = value;
            return this;
        }

        public App build() {
            return new App(fmwname);
        }
    }
}
