// Stand-in for a fragment internal class under its shortened name; the tab restore only hands it on.
package androidx.fragment.app;

public class q_2 {
}
