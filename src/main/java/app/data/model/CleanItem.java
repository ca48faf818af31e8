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

    public CleanItem() {
    }

    /**
     * The argument is ignored, so this behaves like the no-argument constructor.
     */
    public CleanItem(int i) {
    }
}
