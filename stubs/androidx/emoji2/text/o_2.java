// Stand-in for an emoji2 internal class under its shortened name: its nested loader callback.
package androidx.emoji2.text;

public class o_2 {
    public static class b_2 {
        public boolean called;

        public void c() {
            called = true;
        }
    }
}
