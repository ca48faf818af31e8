// Stand-in for the Facebook SDK's crash shield switch (the SDK is not served here).
package shield;

public final class ShieldState {
    public static volatile boolean enabled;

    private ShieldState() {
    }
}
