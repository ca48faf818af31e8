/*
 * Builds a grid of feature items in three fixed rows, each row a LinearLayout that holds three
 * equal columns. addFeatureItem inflates one item, tints its icon and records it under its key, so
 * setRedDotVisible can later find its badge. All items share one touch listener and one click
 * listener. The click listener drops taps while busy is set and runs the feature action after a
 * delay taken from a resource.
 */
package phone.master.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.FeatureTouchListener;

import app.wifisecurity.scan.WifiSecurityRunnable;

import java.util.HashMap;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public class MoreFeaturesGridView extends FrameLayout {

    public static final int DEFAULT_FLAG = 0;

    public final LayoutInflater inflater;
    /**
     * Rows 0, 1 and 2 from the layout; getLine maps an item position onto them.
     */
    public final LinearLayout[] lines;
    public FeatureItemListener featureItemListener;
    /**
     * Maps each feature key to its item view; a repeated key replaces the older entry, which
     * leaves the older view in its row but out of reach of setRedDotVisible.
     */
    public final HashMap<String, View> featureViewMap = new HashMap<>();
    public boolean busy = false;

    public MoreFeaturesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_more_features_gridview, this);
        lines = new LinearLayout[3];
        lines[0] = root.findViewById(R.id.line1);
        lines[1] = root.findViewById(R.id.line2);
        lines[2] = root.findViewById(R.id.line3);
    }

    public final void addFeatureItem(LayoutInflater inflater, LinearLayout line, String featureKey,
            int iconResId, int iconColor, String name) {
        View root = inflater.inflate(R.layout.view_more_feature_item, line, false);
        ImageView iconImageView = root.findViewById(R.id.iv_icon);
        TextView nameTextView = root.findViewById(R.id.tv_feature_name);
        View redDotView = root.findViewById(R.id.v_red_dot);

        iconImageView.setImageResource(iconResId);
        Drawable d = iconImageView.getDrawable();
        d.setTint(CompatUtils.getColor(getContext(), iconColor));
        nameTextView.setText(name);

        // Zero width with weight 1 out of a weight sum of 3 gives each item a third of the row, so
        // a row with fewer than three items leaves space at its end.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        line.setWeightSum(3);
        line.addView(root, params);

        root.setOnTouchListener(touchListener);
        root.setOnClickListener(clickListener);
        FeatureItemTag tag = new FeatureItemTag();
        tag.featureKey = featureKey;
        tag.badgeView = redDotView;
        root.setTag(tag);
        featureViewMap.put(featureKey, root);
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before any item
     * is added.
     */
    public final FeatureTouchListener touchListener =
            new FeatureTouchListener(this, 2);
    public final OnClickListener clickListener = new ItemClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while busy is set; this method only ever sets it.
            if (busy) {
                return;
            }
            busy = true;
            v.postDelayed(new WifiSecurityRunnable(2, this, v),
                    v.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger));
        }
    };

    public final LinearLayout getLine(int position) {
        // Three items per row: positions 0 to 2 map to row 0, 3 to 5 to row 1 and 6 to 8 to row 2;
        // position 9 or more runs past the three-entry array and throws.
        return lines[position / 3];
    }

    /**
     * Keys that were never added are ignored.
     */
    public final void setRedDotVisible(String featureKey, boolean visible) {
        if (visible) {
            View item = featureViewMap.get(featureKey);
            if (item != null) {
                FeatureItemTag tag = (FeatureItemTag) item.getTag();
                tag.badgeView.setVisibility(VISIBLE);
            }
        } else {
            View item = featureViewMap.get(featureKey);
            if (item != null) {
                FeatureItemTag tag = (FeatureItemTag) item.getTag();
                tag.badgeView.setVisibility(GONE);
            }
        }
    }

    public void setFeatureItemListener(FeatureItemListener featureItemListener) {
        this.featureItemListener = featureItemListener;
    }

    public interface FeatureItemListener {
    }

    /** The grid's item click listener; the delayed click action reaches the grid through it. */
    public abstract class ItemClickListener implements OnClickListener {
        public final MoreFeaturesGridView gridView = MoreFeaturesGridView.this;
    }

    public static final class FeatureItemTag {
        public String featureKey;
        public View badgeView;
    }
}
