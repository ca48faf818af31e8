/*
 * A title bar that inflates its own layout, a "more" icon and a popup content layout whose item
 * container grows through addPopupItem. The popup layout is inflated with this view as parent for
 * layout parameters but is not attached, so it can serve as a popup window's content. The icon's
 * click handler is built with this bar and the code 19.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.listeners.ActivityClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class LockingTitleBar extends FrameLayout {

    public final ImageView moreIcon;
    public final ViewGroup popupContainer;
    public TitleBarPopup menuListener;
    public final View fancyCleanView;

    public LockingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_locking_title_bar, this, true);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        // attachToRoot false keeps the popup content out of the title bar's hierarchy.
        popupContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.th_popup_actionbar, this, false);
        fancyCleanView = rootView.findViewById(R.id.ic_fancyclean);
        moreIcon.setOnClickListener(new ActivityClickListener(this, 19));
    }

    /**
     * Items are appended to the popup's inner LinearLayout in call order, so the menu order is the
     * order of these calls.
     */
    public final void addPopupItem(FrameLayout item) {
        ((LinearLayout) popupContainer.findViewById(R.id.popup_view_container)).addView(item);
    }

    /**
     * A PopupWindow that takes its content view at construction; menuListener is typed with it.
     */
    public static final class TitleBarPopup extends PopupWindow {
        public TitleBarPopup(View contentView) {
            super(contentView);
        }
    }
}
