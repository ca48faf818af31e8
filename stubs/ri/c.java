// Stand-in for a data transport sender under a shortened name: its transport h.
package ri;

public class c {
    public Object h;
}
