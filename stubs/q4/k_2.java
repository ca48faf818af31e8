// Stand-in for a media player's posted audio event under a shortened name.
package q4;

public class k_2 implements Runnable {
    public final int kind;
    public final l.a_2 dispatcher;
    public final Object value;

    public k_2(int kind, l.a_2 dispatcher, Object value) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
