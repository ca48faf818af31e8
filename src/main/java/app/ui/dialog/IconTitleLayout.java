/*
 * Lays out an icon area and a title text view inside a FrameLayout, with setters that forward
 * size, margin, colour and text changes to those child views. The constructor fills none of the
 * public child-view fields. Whoever builds the layout must assign them before any getter or setter
 * runs, or the call throws NullPointerException. Icon size changes are applied to both the custom
 * icon container and the image view, so the two stay the same square.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

public final class IconTitleLayout extends FrameLayout {
    /**
     * Receives the image, size and colour-filter calls.
     */
    public ImageView iconImageView;
    public FrameLayout customIconContainer;
    public FrameLayout topEndContainer;
    /**
     * Used only for the icon margins; the icon size setters change customIconContainer and
     * iconImageView instead.
     */
    public View iconAreaView;
    public View extraView;
    public TextView titleTextView;

    public IconTitleLayout(Context context) {
        super(context);
    }

    public FrameLayout getCustomIconContainerView() {
        return this.customIconContainer;
    }

    public ColorFilter getIconImageViewColorFilter() {
        // Returns null if no filter has been set on the image view.
        return this.iconImageView.getColorFilter();
    }

    public FrameLayout getTopEndContainer() {
        return this.topEndContainer;
    }

    public void setIcon(int i) {
        this.iconImageView.setImageResource(i);
    }

    public void setIcon(Drawable drawable) {
        this.iconImageView.setImageDrawable(drawable);
    }

    public void setIconColorFilter(int i) {
        this.iconImageView.setColorFilter(i);
    }

    /**
     * The size is in pixels and is applied as both width and height. Both views must already have
     * layout params, that is, already sit inside a parent.
     */
    public void setIconSize(int i) {
        ViewGroup.LayoutParams layoutParams = this.customIconContainer.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        this.customIconContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.iconImageView.getLayoutParams();
        layoutParams2.width = i;
        layoutParams2.height = i;
        this.iconImageView.setLayoutParams(layoutParams2);
    }

    /**
     * Converts with DimensionUtils.dpToPx first, then applies the same square size to both views
     * as setIconSize does.
     */
    public void setIconSizeInDp(int i) {
        int dpToPx = DimensionUtils.dpToPx(i);
        ViewGroup.LayoutParams layoutParams = this.customIconContainer.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.customIconContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.iconImageView.getLayoutParams();
        layoutParams2.width = dpToPx;
        layoutParams2.height = dpToPx;
        this.iconImageView.setLayoutParams(layoutParams2);
    }

    /**
     * Only the bottom margin is replaced; left, top and right are kept. The title's layout params
     * must be MarginLayoutParams or the cast throws.
     */
    public void setMargeBottomOfText(int i) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.titleTextView.getLayoutParams();
        SystemUtils.setMargins2(this.titleTextView, marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, i);
    }

    /**
     * Sets the icon area's bottom margin whether or not a title is present; the other three
     * margins are kept.
     */
    public void setMarginBottomOfIconIfTextMissing(int i) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.iconAreaView.getLayoutParams();
        SystemUtils.setMargins2(this.iconAreaView, marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, i);
    }

    /**
     * Replaces only the icon area's top margin.
     */
    public void setMarginTopOfIcon(int i) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.iconAreaView.getLayoutParams();
        SystemUtils.setMargins2(this.iconAreaView, marginLayoutParams.leftMargin, i, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
    }

    /**
     * Replaces only the title's top margin.
     */
    public void setMarginTopOfText(int i) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.titleTextView.getLayoutParams();
        SystemUtils.setMargins2(this.titleTextView, marginLayoutParams.leftMargin, i, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
    }

    public void setTitleText(String str) {
        this.titleTextView.setText(str);
    }

    public void setTitleTextColor(int i) {
        this.titleTextView.setTextColor(i);
    }

    public void setTitleTextSize(int i) {
        // TextView.setTextSize(float) takes the value in sp, so this has the same effect as
        // setTitleTextSizeInSp.
        this.titleTextView.setTextSize((float) i);
    }

    public void setTitleTextSizeInSp(int i) {
        this.titleTextView.setTextSize((float) i);
    }
}
