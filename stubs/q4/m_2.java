// Stand-in for a media player's audio sink under a shortened name: its listener d_2 and track config a_2.
package q4;

public class m_2 {
    public interface d_2 {
    }

    public static class a_2 {
        public final int encoding;
        public final int sampleRate;

        public a_2(int encoding, int sampleRate) {
            this.encoding = encoding;
            this.sampleRate = sampleRate;
        }
    }
}
