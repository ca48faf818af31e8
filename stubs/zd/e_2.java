// Stand-in for the data transport priority under a shortened name.
package zd;

public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
