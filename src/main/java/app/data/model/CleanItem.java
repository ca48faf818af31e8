package app.data.model;

/**
 * Plain holder with public fields; callers set them directly after construction.
 */
public final class CleanItem {
    public int type;
    public int state;
    public String title;
    public long size;
    public String path;
    // A virus pattern update: 0 updated, 1 already current, 2 failed; then the new pattern.
    public int status;
    public int versionCode;
    public String versionName;
    public long versionDate;
    public String pattern;

    public CleanItem() {
    }

    /**
     * The argument is ignored, so this behaves like the no-argument constructor.
     */
    public CleanItem(int i) {
    }
}
