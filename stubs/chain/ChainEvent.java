// Stand-in for an outside SDK's callback-chain event (not served here): a named event.
package chain;

public class ChainEvent {
    public final String name;

    public ChainEvent(String name) {
        this.name = name;
    }
}
