/*
 * Grid cell for an image. It inflates list_item_image into itself and keeps its image, play icon,
 * mask and size label for callers to fill.
 */
package ora.lib.whatsappcleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public class ImageFrameLayout extends FrameLayout {
    public final ImageView imageView;
    public final View maskView;
    public final ImageView playIcon;
    public final TextView sizeText;

    public ImageFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Passing this frame as the root attaches the inflated layout, and inflate then returns
        // this frame, so the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, this);
        this.imageView = view.findViewById(R.id.iv_image);
        this.playIcon = view.findViewById(R.id.iv_play);
        this.maskView = view.findViewById(R.id.fl_mask);
        this.sizeText = view.findViewById(R.id.tv_size);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public final void setPlayIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space.
        this.playIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
