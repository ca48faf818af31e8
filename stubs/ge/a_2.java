// Stand-in for the data transport logging helper under a shortened name: builds a log tag.
package ge;

public final class a_2 {
    private a_2() {
    }

    public static String c(String name) {
        String tag = "TRuntime." + name;
        // The tag is always cut to 23 characters, whereas the library cuts it only below API 26.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
