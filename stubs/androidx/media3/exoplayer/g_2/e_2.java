// Stand-in for a renamed media3 internal callback type (no served counterpart by this name).
package androidx.media3.exoplayer.g_2;

public interface e_2 {
}
