/*
 * Shows a list of action items and dividers next to an anchor view, either in a custom PopupWindow
 * inflated from layouts or in the platform PopupMenu. Callers set items, optionally useNativeMenu
 * and listener, then call show; nothing is shown while items is null. In the custom path each
 * row's click goes through ActionClickListener type 0, which passes the original ActionItem and
 * dismisses the window. In the native path MenuItemClickListener passes a new ActionItem with only
 * id and title. popupWindow and popupMenu hold whatever show last created.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.foreground.DimensionUtils;
import base.activity.BaseFinishActivity;
import compat.CompatUtils;
import phone.clean.master.battery.antivirus.ora.R;

public final class ActionPopupMenu {

    public final Context context;
    public final View anchor;
    public List<MenuEntry> items;

    /**
     * Selects the platform PopupMenu, which leaves out icons, checkboxes and dividers.
     */
    public boolean useNativeMenu = false;

    /** Whether the menu heads its rows with a title; the menus built here have none to show. */
    public boolean showTitle = true;

    public ItemClickListener listener;

    public PopupWindow popupWindow;
    public PopupMenu popupMenu;

    public interface ItemClickListener {
        default void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        }
    }

    /**
     * Base type for entries in items; show renders only ActionItem and DividerItem and skips any
     * other subtype.
     */
    public static class MenuEntry {
    }

    public static final class ActionItem extends MenuEntry {
        public int id;
        public int iconRes;
        public String title;
        /**
         * checked only picks which checkbox image is drawn; clicking a row does not toggle it
         * here.
         */
        public boolean checkable;
        public boolean checked;

        public ActionItem() {
        }

        public ActionItem(int id, int iconRes, String title) {
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
        }

        public ActionItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public static final class DividerItem extends MenuEntry {
    }

    public ActionPopupMenu(View anchor) {
        this.context = anchor.getContext();
        this.anchor = anchor;
    }

    public ActionPopupMenu(BaseFinishActivity activity, View backView) {
        this.context = activity;
        this.anchor = backView;
    }

    public void show() {
        List<MenuEntry> items = this.items;
        if (items == null) {
            return;
        }

        final Context context = this.context;
        final View anchor = this.anchor;
        final boolean useNative = useNativeMenu;

        if (!useNative) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View popupView = View.inflate(context, R.layout.th_popup_menu, null);
            LinearLayout containerView = popupView.findViewById(R.id.popup_view_container);

            containerView.removeAllViews();

            // If any item is checkable, every row reserves the checkbox slot: non-checkable rows
            // hide it as INVISIBLE, keeping its space so titles line up. If none are checkable,
            // the slot is GONE everywhere.
            boolean showCheckbox = false;
            for (MenuEntry entry : items) {
                if (entry instanceof ActionItem) {
                    if (((ActionItem) entry).checkable) {
                        showCheckbox = true;
                        break;
                    }
                }
            }

            for (int i = 0, size = items.size(); i < size; i++) {
                MenuEntry entry = items.get(i);
                if (entry instanceof ActionItem) {
                    ActionItem actionItem = (ActionItem) entry;

                    View menuItemView = inflater.inflate(R.layout.th_popup_action_menu_item, containerView, false);
                    ImageView menuItemIcon = menuItemView.findViewById(R.id.iv_menu_item_icon);
                    // An iconRes of 0 means no icon, and the icon view is taken out of the row
                    // layout.
                    if (actionItem.iconRes != 0) {
                        menuItemIcon.setImageResource(actionItem.iconRes);
                        menuItemIcon.setColorFilter(CompatUtils.getColor(context, R.color.th_menu_front_color));
                    } else {
                        menuItemIcon.setVisibility(View.GONE);
                    }

                    TextView menuItemText = menuItemView.findViewById(R.id.tv_menu_item_name);
                    menuItemText.setText(actionItem.title);

                    ImageView menuItemCheckbox = menuItemView.findViewById(R.id.iv_checkbox);
                    menuItemCheckbox.setColorFilter(CompatUtils.getColor(context, R.color.th_menu_front_color));
                    if (showCheckbox) {
                        if (actionItem.checkable) {
                            menuItemCheckbox.setVisibility(View.VISIBLE);
                            menuItemCheckbox.setImageResource(actionItem.checked ? R.drawable.th_ic_vector_menu_checkbox_checked :
                                    R.drawable.th_ic_vector_menu_checkbox_unchecked);
                        } else {
                            menuItemCheckbox.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        menuItemCheckbox.setVisibility(View.GONE);
                    }

                    menuItemView.setOnClickListener(new ActionClickListener(0, this, actionItem));
                    containerView.addView(menuItemView);

                } else if (entry instanceof DividerItem) {

                    // A divider is a 1 dp strip in the splitter color with 2 dp of margin above
                    // and below.
                    FrameLayout dividerContainer = new FrameLayout(context);
                    dividerContainer.setBackgroundColor(CompatUtils.getColor(context, R.color.th_title_bar_popup_menu_item_splitter));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DimensionUtils.dpToPx(1.0F));
                    lp.setMargins(0, DimensionUtils.dpToPx(2.0F), 0, DimensionUtils.dpToPx(2.0F));
                    containerView.addView(dividerContainer, lp);
                }
            }

            // Measuring with unspecified specs gives the content's natural height, which then
            // becomes the window's fixed height.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, popupView.getMeasuredHeight(), true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setOnDismissListener(new DismissListener(this, 0));
            // The window covers the anchor instead of opening below it.
            popupWindow.setOverlapAnchor(true);

            popupWindow.showAsDropDown(anchor);

        } else {
            popupMenu = new PopupMenu(context, anchor, Gravity.END);

            for (int i = 0, size = items.size(); i < size; i++) {
                MenuEntry entry = items.get(i);
                if (entry instanceof ActionItem) {
                    ActionItem actionItem = (ActionItem) entry;
                    // Only ActionItems are added, ordered by their index in items, so dividers
                    // leave gaps in the order numbers.
                    popupMenu.getMenu().add(
                            Menu.NONE,
                            actionItem.id,
                            i,
                            actionItem.title);
                }
            }

            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popupMenu.show();
            popupMenu.setOnDismissListener(new PopupMenuDismissListener(this));
        }
    }
}
