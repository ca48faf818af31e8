/*
 * Handles a title bar's overflow button. Kind 0 inflates a popup and fills it with one row per
 * menu item, from startIndex to the end of the list. It then shows the popup anchored to the
 * clicked view. Any other kind treats the titleBar object as a menu action and performs it. Each
 * row gets a TitleBarMenuItemClickListener, which closes the popup stored on the bar and runs that
 * item's action. The bar keeps the popup and the container paddings between calls.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.foreground.SystemUtils;
import app.ui.widget.DismissListener;
import phone.clean.master.battery.antivirus.ora.R;

public final class TitleBarMenuClickListener implements View.OnClickListener {
    /**
     * 0 builds and shows the popup; any other value runs the MenuAction held in titleBar.
     */
    public final int kind;
    public final Object titleBar;
    public final Object items;
    /**
     * The first list index shown. Earlier items are left out, and a value at or above the list
     * size gives a popup with no rows.
     */
    public final int startIndex;

    public TitleBarMenuClickListener(Object titleBar, Object items, int startIndex, int kind) {
        this.kind = kind;
        this.titleBar = titleBar;
        this.items = items;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object titleBar = this.titleBar;
        switch (kind) {
            case 0:
                {
                    // Builds and shows the overflow menu popup from startIndex on
                    TitleBar bar = (TitleBar) titleBar;
                    List items = (List) this.items;
                    int flags = TitleBar.FLAGS;
                    View popupView = (FrameLayout) View.inflate(bar.getContext(), R.layout.th_popup_actionbar, null);
                    LinearLayout container = (LinearLayout) popupView.findViewById(R.id.popup_view_container);
                    // Each padding is read from the layout only while the bar's cached value is
                    // zero or negative. After that, the cached values are reapplied to every newly
                    // inflated container.
                    if (bar.popupPaddingStart <= 0) {
                        bar.popupPaddingStart = container.getPaddingStart();
                    }
                    if (bar.popupPaddingTop <= 0) {
                        bar.popupPaddingTop = container.getPaddingTop();
                    }
                    if (bar.popupPaddingEnd <= 0) {
                        bar.popupPaddingEnd = container.getPaddingEnd();
                    }
                    if (bar.popupPaddingBottom <= 0) {
                        bar.popupPaddingBottom = container.getPaddingBottom();
                    }
                    // Clears any children the inflated layout already holds, so the container has
                    // only the rows added below.
                    container.removeAllViewsInLayout();
                    container.setPadding(bar.popupPaddingStart, bar.popupPaddingTop, bar.popupPaddingEnd, bar.popupPaddingBottom);
                    LayoutInflater inflater = LayoutInflater.from(bar.getContext());
                    int size = items.size();
                    int index;
                    int firstIndex = index = startIndex;
                    for (; index < size; index++) {
                        TitleBar.MenuItem item = (TitleBar.MenuItem) items.get(index);
                        View itemView = (LinearLayout) inflater.inflate(R.layout.th_popup_action_menu_item, container, false);
                        int minWidth = bar.menuItemMinWidth;
                        // A negative menuItemMinWidth leaves each row's minimum width unset.
                        if (minWidth >= 0) {
                            itemView.setMinimumWidth(minWidth);
                        }
                        item.getClass();
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_menu_item_icon);
                        TitleBar.MenuIcon icon = item.icon;
                        if (icon != null) {
                            Context context = bar.getContext();
                            Drawable drawable = icon.drawable;
                            // An explicit drawable takes precedence over a resource id. A zero id
                            // or a missing icon hides the icon view (8 is GONE), so it takes no
                            // space in the row.
                            if (drawable == null) {
                                int iconResId = icon.resId;
                                if (iconResId != 0) {
                                    drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconResId);
                                } else {
                                    drawable = null;
                                }
                            }
                            if (drawable != null) {
                                iconView.setImageDrawable(drawable);
                            } else {
                                iconView.setVisibility(8);
                            }
                        } else {
                            iconView.setVisibility(8);
                        }
                        // Tinting is optional per item and recolors both the icon and the label
                        // from color resources.
                        if (item.tinted) {
                            iconView.setColorFilter(bar.getResources().getColor(R.color.th_popup_menu_icon_tint));
                        }
                        TextView nameView = (TextView) itemView.findViewById(R.id.tv_menu_item_name);
                        TitleBar.MenuLabel label = item.label;
                        Context context = bar.getContext();
                        String text = label.text;
                        // A label without literal text falls back to its string resource id.
                        if (text == null) {
                            text = context.getString(label.resId);
                        }
                        nameView.setText(text);
                        if (item.tinted) {
                            nameView.setTextColor(bar.getResources().getColor(R.color.th_popup_menu_text_color));
                        }
                        // Disabled rows are dimmed to 30% opacity and set disabled. The row's
                        // click listener also checks this flag before acting.
                        if (item.disabled) {
                            nameView.setAlpha(0.3F);
                            iconView.setAlpha(0.3F);
                            itemView.setEnabled(false);
                        }
                        itemView.setOnClickListener(new TitleBarMenuItemClickListener(bar, item, index));
                        if (!TextUtils.isEmpty(null)) {
                            TextView highlightText = (TextView) itemView.findViewById(R.id.tv_highlight_text);
                            highlightText.setVisibility(0);
                            highlightText.setText(null);
                        } else if (item.highlighted) {
                            itemView.findViewById(R.id.iv_highlight_dot).setVisibility(0);
                        }
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the
                        // container's width.
                        container.addView(itemView, new LinearLayout.LayoutParams(-1, -2));
                    }
                    // Measuring with unspecified specs (0) gives the content's natural width. That
                    // width becomes the popup's fixed width, while its height wraps.
                    popupView.measure(0, 0);
                    int measuredWidth = popupView.getMeasuredWidth();
                    (bar.popupWindow = new PopupWindow(popupView, measuredWidth, -2)).setBackgroundDrawable(new BitmapDrawable());
                    boolean isRtl = SystemUtils.isRtl(bar.getContext());
                    // A single visible row, for example five items with startIndex 4, selects the
                    // single-item animation; otherwise the multi-row one is used. Each has a
                    // right-to-left variant.
                    if (size - firstIndex <= 1) {
                        bar.popupWindow.setAnimationStyle(isRtl ? R.style.th_title_bar_menu_popup_animation_single_rtl
                                : R.style.th_title_bar_menu_popup_animation_single);
                    } else {
                        bar.popupWindow.setAnimationStyle(isRtl ? R.style.th_title_bar_menu_popup_animation_rtl
                                : R.style.th_title_bar_menu_popup_animation);
                    }
                    // The negative anchor height lifts the popup so it starts over the button
                    // rather than below it. Gravity 8388693 (BOTTOM|END) aligns it to the anchor's
                    // end edge.
                    int offsetY = -view.getHeight();
                    bar.popupWindow.showAsDropDown(view, 0, offsetY, 8388693);
                    // These flags are set after the popup is shown, so update() is needed for them
                    // to take effect.
                    bar.popupWindow.setFocusable(true);
                    bar.popupWindow.setTouchable(true);
                    bar.popupWindow.setOutsideTouchable(true);
                    bar.popupWindow.update();
                    bar.popupWindow.setOnDismissListener(new DismissListener(bar, 1));
                    return;
                }
            default:
                {
                    // Any kind other than 0 expects titleBar to hold a MenuAction, and the items
                    // list is not used.
                    TitleBar.MenuAction action = (TitleBar.MenuAction) titleBar;
                    int flags = TitleBar.FLAGS;
                    action.perform(view);
                    return;
                }
        }
    }
}
