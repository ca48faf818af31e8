/*
 * Shows a full-width popup that lists Pair items in a RecyclerView, marking the row at
 * selectedIndex with a check icon and handing each row's click to DialogButtonClickListener with
 * that item. showAsDropDown sizes the popup to fill the screen from below the anchor down to the
 * navigation bar and slides its content in from above.
 */
package ui.dropdown;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.foreground.SystemUtils;
import app.listeners.MainClickListener;
import app.ui.click2.DialogButtonClickListener;
import viewutils.ViewInflater;
import util.function.Consumer2;
import androidx.core.util.Pair;
import jallatro.OppoRom;
import jallatro.VivoRom;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

public final class DropDownMenu<T> extends PopupWindow {
    public Consumer2<Pair<T, String>> callback;
    public final View contentLayout;
    public final RecyclerView itemList;
    public static final int noSelection = 0;
    public final ArrayList items;
    /**
     * Starting at 0, which is also the first position, the first item shows as selected until this
     * changes.
     */
    public int selectedIndex = noSelection;
    public final TextView titleView;
    public final View titleLayout;

    public DropDownMenu(Context context) {
        super(context);
        this.items = new ArrayList<>();
        // A background drawable, here a transparent ColorDrawable, is what PopupWindow needs
        // before outside touches dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.DialogFade);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_menu_select_drop, null);
        this.setContentView(contentView);

        contentView.setOnClickListener(new MainClickListener(this, 18));

        this.titleView = (TextView) contentView.findViewById(R.id.tv_title);
        this.titleLayout = contentView.findViewById(R.id.ll_title);
        this.contentLayout = contentView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.ll_content);

        this.itemList = (RecyclerView) contentView.findViewById(R.id.rv_data_items);
        this.itemList.setLayoutManager(new LinearLayoutManager(context));

        RecyclerView.Adapter itemAdapter = new RecyclerView.Adapter() {

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                MenuItemHolder holder = (MenuItemHolder) viewHolder;
                // Each item is a Pair whose second part is the label shown.
                Pair item = (Pair) DropDownMenu.this.items.get(position);
                String name = (String) item.second;
                // Selection drives both the label's selected state and the check icon's
                // visibility, so a rebound row clears any stale check.
                boolean selected = DropDownMenu.this.selectedIndex == position;
                holder.nameView.setSelected(selected);
                holder.nameView.setText(name);
                holder.checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
                View.OnClickListener l = new DialogButtonClickListener(DropDownMenu.this, holder, item, 1);
                holder.itemView.setOnClickListener(l);
            }

            @NonNull
            @Override
            public final RecyclerView.ViewHolder
            onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MenuItemHolder(parent);
            }

            @Override
            public final int getItemCount() {
                return DropDownMenu.this.items.size();
            }
        };
        this.itemList.setAdapter(itemAdapter);
    }

    @Override
    public final void showAsDropDown(View anchor, int offsetX, int offsetY, int centerPos) {
        int[] point = new int[2];
        anchor.getLocationOnScreen(point);
        Context context = anchor.getContext();
        int windowHeight;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            windowHeight = -1;
        } else {
            Point p = new Point();
            Display display = wm.getDefaultDisplay();
            display.getRealSize(p);
            windowHeight = p.y;
        }

        Logger2 systemLog = SystemUtils.LOG;
        // get navigation bar height
        int top = point[1];
        int navHeight = 0;
        Resources res = context.getResources();
        // getIdentifier returns 0 for a missing resource, hence the > 0 checks; the two ROM checks
        // exclude those ROMs from the subtraction.
        int hasNavBarId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (hasNavBarId > 0 && res.getBoolean(hasNavBarId) && !OppoRom.isOppo() && !VivoRom.isVivo()) {
            Resources res2 = context.getResources();
            int orientation;
            // With an Activity, orientation comes from the display's width and height, so equal
            // sides give square; otherwise the configuration value is used.
            if (context instanceof Activity) {
                int w, h;
                WindowManager wm2 = ((Activity) context).getWindowManager();
                Display display = wm2.getDefaultDisplay();
                w = display.getWidth();
                h = display.getHeight();
                if (w == h) {
                    orientation = Configuration.ORIENTATION_SQUARE; // 3
                } else if (w < h) {
                    orientation = Configuration.ORIENTATION_PORTRAIT; // 1
                } else {
                    orientation = Configuration.ORIENTATION_LANDSCAPE; // 2
                }
            } else {
                Configuration config = context.getResources().getConfiguration();
                orientation = config.orientation;
            }

            Configuration cfg = res2.getConfiguration();
            boolean isTablet600dp = cfg.smallestScreenWidthDp >= 600;
            // Phone-sized screens in landscape subtract nothing; portrait uses
            // navigation_bar_height, while square and wide-screen landscape use the landscape
            // dimension.
            if (isTablet600dp || orientation != 2) {
                String dimenName = orientation == 1 ? "navigation_bar_height" : "navigation_bar_height_landscape";
                int navId = res2.getIdentifier(dimenName, "dimen", "android");
                if (navId > 0) {
                    navHeight = res2.getDimensionPixelSize(navId);
                }
            }
        }
        // Example: display height 2400, nav bar 126, anchor top 300 and anchor height 150 give
        // 2400 - 126 - 300 - 150 = 1824 pixels.
        this.setHeight(windowHeight - navHeight - top - anchor.getMeasuredHeight());
        // -1 is MATCH_PARENT.
        this.setWidth(-1);

        // Y is relative to the content's own height, so it slides from one full height above into
        // place over 360 ms, started just before the popup shows.
        TranslateAnimation anim = new TranslateAnimation(0, 0.0f, 0, 0.0f, 1,
                -1.0f, 1, 0.0f);
        anim.setDuration(360L);
        View contentView = this.contentLayout;
        contentView.startAnimation(anim);
        super.showAsDropDown(anchor, offsetX, offsetY, centerPos);
    }

    public static final class MenuItemHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final View checkIcon;

        public MenuItemHolder(ViewGroup parent) {
            super(ViewInflater.inflate(parent, R.layout.list_item_drop_menu, parent, false));
            this.nameView = (TextView) this.itemView.findViewById(R.id.tv_menu_item_name);
            this.checkIcon = this.itemView.findViewById(R.id.iv_select);
        }
    }
}
