// Stand-in for a Kotlin runtime holder class under its shortened name; it has no members the callers use.
package kotlin.jvm.internal;

public class m_2 {
}
