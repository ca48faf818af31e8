/*
 * An immutable bundle of resource ids for a native ad template. The constructor takes them in
 * field order, so swapping two int arguments compiles but binds the wrong views.
 */
package adcommon;

/**
 * The template a native ad is shown in: the layout to inflate and the ids of its views for the
 * media, icon, title, body, ad options and call-to-action button.
 */
public final class NativeAdLayout {
    public final int layoutId;
    public final int mediaContentViewId;
    public final int iconViewId;
    public final int titleViewId;
    public final int bodyViewId;
    public final int optionsViewId;
    public final int callToActionButtonId;

    /**
     * All seven values are layout or view resource ids, stored as given with no check against the
     * layout.
     */
    public NativeAdLayout(int layoutId, int mediaContentViewId, int iconViewId, int titleViewId, int bodyViewId,
            int optionsViewId, int callToActionButtonId) {
        this.layoutId = layoutId;
        this.mediaContentViewId = mediaContentViewId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.bodyViewId = bodyViewId;
        this.optionsViewId = optionsViewId;
        this.callToActionButtonId = callToActionButtonId;
    }
}
