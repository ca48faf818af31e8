// Stand-in for a media player's audio renderer under a shortened name: its event dispatcher G0 and sink listener b_2.
package q4;

public class x_2 {
    public l.a_2 G0;

    public static class b_2 implements m_2.d_2 {
        public final x_2 this$0;

        public b_2(x_2 owner) {
            this.this$0 = owner;
        }
    }
}
