/*
 * Keeps all setup in public fields, written directly or through the configurator a_2 and its
 * subclasses. b() throws away every child view and rebuilds the bar from those fields. Nothing on
 * screen changes until b() (or apply, refresh, update) runs; setTitleMode and setMenuVisible are
 * the exceptions, since they call b() themselves. During a rebuild, items() merges every button
 * list, and itemView() resolves each item's alias fields into one icon, label and action. In
 * search mode, text changes pass through the text watcher to dispatchSearchText.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ActionClickListener;
import app.ui.dialog.TitleBarEditorActionListener;
import app.ui.dialog.TitleBarLongClickListener;
import app.ui.dialog.TitleBarMenuClickListener;

/**
 * The screens' title bar: a back or navigation button, the title (or a custom title view) and a
 * row of buttons. Buttons past the visible count, and those in menu mode, go to an overflow popup.
 * In search mode the title gives way to a text field whose text goes to the search listeners.
 *
 * Screens name the same parts under several names (an item is MenuItem, ButtonItem, i_2, ...; the
 * configurator is Configure, a_2, ...): each alias extends the class that does the work, and the
 * alias fields of one thing are read together when the bar is built.
 */
public class TitleBar extends LinearLayout {
    public static final int FLAGS = 0;

    /**
     * The three enums must keep matching constant names, because setMode and g convert between
     * them with valueOf.
     */
    public enum TitleMode { View, Search }

    public enum Mode { View, Search }

    public enum k_2 { View, Search }

    // ---- listeners ----
    public interface MenuAction { void perform(View view); }

    /** Implementers name the click method in one of three ways; the other two stay empty. */
    public interface ButtonClickListener {
        /**
         * toAction calls all three methods on every click, so implementing two of them runs both.
         */
        default void onButtonClick(View view) {}
        default void onTitleButtonClick(View view) {}
        default void onClick(View view) {}
    }

    public interface h_2 { void h(View view); }

    public interface TitleButtonClickListener { void onTitleButtonClick(View view); }

    public interface OnActionClickListener { void onInfoClick(View view); }

    public interface ViewClickListener { void onViewClick(View view); }

    /**
     * onSearchClosed is called each time the bar returns to View mode.
     */
    public interface SearchListener {
        default void onSearch() {}
        default void onSearchClosed() {}
        void onSearchTextChanged(String text);
    }

    /**
     * a() is called on leaving search mode, and b(text) on each search text change.
     */
    public interface g_2 {
        default void a() {}
        void b(String text);
    }

    public interface TextChangeListener { void onTextChanged(String text); }

    public interface TitleModeListener { void onTitleModeChanged(TitleMode mode); }

    /**
     * Both subtypes fit in titleModeListener and titleModeChangeListener.
     */
    public interface TitleModeChangedListener extends TitleModeListener {}

    public interface OnTitleModeChangedListener extends TitleModeListener {}

    // ---- icon and text of a button ----
    public static class MenuIcon {
        /**
         * itemView uses drawable before resId; resId 0 with no drawable means no icon, so the item
         * shows as text.
         */
        public Drawable drawable;
        public int resId;
        public MenuIcon() {}
        public MenuIcon(int resId) { this.resId = resId; }
        public MenuIcon(Drawable drawable) { this.drawable = drawable; }
    }

    /**
     * The aliases copy only the resource-id constructor; to give a Drawable, set the drawable
     * field.
     */
    public static class b_2 extends MenuIcon { public b_2() {} public b_2(int r) { super(r); } }
    public static class Icon extends MenuIcon { public Icon() {} public Icon(int r) { super(r); } }
    public static class ItemIcon extends MenuIcon { public ItemIcon() {} public ItemIcon(int r) { super(r); } }
    public static class ButtonIcon extends MenuIcon { public ButtonIcon() {} public ButtonIcon(int r) { super(r); } }
    public static class IconSpec extends MenuIcon { public IconSpec() {} public IconSpec(int r) { super(r); } }
    public static class IconResource extends MenuIcon { public IconResource() {} public IconResource(int r) { super(r); } }
    public static class IconRes extends MenuIcon { public IconRes() {} public IconRes(int r) { super(r); } }
    public static class TitleIcon extends MenuIcon { public TitleIcon() {} public TitleIcon(int r) { super(r); } }
    public static class IconView extends MenuIcon { public IconView() {} public IconView(int r) { super(r); } }

    public static class MenuLabel {
        public String text;
        public int resId;
        public MenuLabel() {}
        public MenuLabel(int resId) { this.resId = resId; }
        public MenuLabel(String text) { this.text = text; }

        /**
         * Text wins over resId. With neither set, this returns null.
         */
        public String get(Context context) {
            if (text != null) return text;
            return resId != 0 ? context.getString(resId) : null;
        }
    }

    /**
     * Label aliases with all three constructors.
     */
    public static class e_2 extends MenuLabel { public e_2() {} public e_2(int r) { super(r); } public e_2(String s) { super(s); } }
    public static class Label extends MenuLabel { public Label() {} public Label(int r) { super(r); } public Label(String s) { super(s); } }
    public static class Text extends MenuLabel { public Text() {} public Text(int r) { super(r); } public Text(String s) { super(s); } }
    public static class ItemText extends MenuLabel { public ItemText() {} public ItemText(int r) { super(r); } public ItemText(String s) { super(s); } }
    public static class ButtonText extends MenuLabel { public ButtonText() {} public ButtonText(int r) { super(r); } public ButtonText(String s) { super(s); } }
    public static class TextSpec extends MenuLabel { public TextSpec() {} public TextSpec(int r) { super(r); } public TextSpec(String s) { super(s); } }
    public static class TextResource extends MenuLabel { public TextResource() {} public TextResource(int r) { super(r); } public TextResource(String s) { super(s); } }
    public static class TextRes extends MenuLabel { public TextRes() {} public TextRes(int r) { super(r); } public TextRes(String s) { super(s); } }
    public static class TitleText extends MenuLabel { public TitleText() {} public TitleText(int r) { super(r); } public TitleText(String s) { super(s); } }
    public static class TitleView extends MenuLabel { public TitleView() {} public TitleView(int r) { super(r); } public TitleView(String s) { super(s); } }
    public static class TextConfig extends MenuLabel { public TextConfig() {} public TextConfig(int r) { super(r); } public TextConfig(String s) { super(s); } }

    // ---- a button of the bar ----
    public static class MenuItem {
        /**
         * c is the icon under another name, used only when icon is null.
         */
        public MenuIcon icon, c;
        /**
         * When label is null, resolve() tries text, then textConfig, then b.
         */
        public MenuLabel label, text, textConfig, b;
        /** A MenuAction, a View.OnClickListener or one of the listener interfaces above. */
        public Object clickListener, i, listener;
        public MenuAction action;
        /**
         * The item shows only when both visible and f are true.
         */
        public boolean visible = true, f = true;
        /**
         * resolve() copies h into disabled on every call, so h decides whether the item is
         * enabled.
         */
        public boolean disabled, h;
        /** g is highlighted under its short name; e is a highlight the screen turns on and off (a best-photo star). */
        public boolean tinted, highlighted, g, e;
        /** 1 keeps the item in the overflow menu. */
        public int mode, a;

        public MenuItem() {}

        public MenuItem(MenuIcon icon, MenuLabel label, Object listener) {
            this.icon = icon;
            this.label = label;
            this.listener = listener;
        }

        /**
         * Hidden items are left out of both the bar and the overflow.
         */
        public boolean isShown() { return visible && f; }

        public boolean isMenuOnly() { return mode == 1 || a == 1; }

        /** Folds the alias fields into icon, label, disabled and action. */
        public void resolve() {
            if (icon == null) icon = c;
            if (label == null) label = text != null ? text : textConfig != null ? textConfig : b;
            // An empty label keeps later label.get calls from hitting a null label.
            if (label == null) label = new MenuLabel("");
            disabled = h;
            // Once highlighted is true, it stays true even if g is later cleared.
            highlighted = highlighted || g;
            // listener is preferred, then clickListener, then i. If none is set, the existing
            // action is kept.
            Object l = listener != null ? listener : clickListener != null ? clickListener : i;
            if (l != null) {
                action = toAction(l);
            }
        }
    }

    public static class i_2 extends MenuItem { public i_2() {} public i_2(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class Item extends MenuItem { public Item() {} public Item(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class ButtonItem extends MenuItem { public ButtonItem() {} public ButtonItem(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class TitleButton extends MenuItem { public TitleButton() {} public TitleButton(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class RightButton extends MenuItem { public RightButton() {} public RightButton(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class TitleItem extends MenuItem { public TitleItem() {} public TitleItem(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }
    public static class TitleButtonInfo extends MenuItem { public TitleButtonInfo() {} public TitleButtonInfo(MenuIcon ic, MenuLabel t, Object l) { super(ic, t, l); } }

    /** The button at the start of the bar, in place of back. */
    public static class c extends MenuItem {
        public c() {}
        /**
         * The null label is replaced with an empty one by resolve().
         */
        public c(MenuIcon icon, Object listener) { super(icon, null, listener); }
    }

    public static class NavigationButton extends c {
        public NavigationButton() {}
        public NavigationButton(MenuIcon icon, Object listener) { super(icon, listener); }
    }

    /** Turns any of the listener kinds into one action. */
    public static MenuAction toAction(Object l) {
        // Only MenuAction is returned as is. Other types are checked in order at click time, and a
        // type that matches none does nothing.
        if (l instanceof MenuAction) return (MenuAction) l;
        return v -> {
            if (l instanceof View.OnClickListener) ((View.OnClickListener) l).onClick(v);
            else if (l instanceof ButtonClickListener) {
                ButtonClickListener b = (ButtonClickListener) l;
                b.onButtonClick(v);
                b.onTitleButtonClick(v);
                b.onClick(v);
            }
            else if (l instanceof h_2) ((h_2) l).h(v);
            else if (l instanceof TitleButtonClickListener) ((TitleButtonClickListener) l).onTitleButtonClick(v);
            else if (l instanceof OnActionClickListener) ((OnActionClickListener) l).onInfoClick(v);
            else if (l instanceof ViewClickListener) ((ViewClickListener) l).onViewClick(v);
        };
    }

    /** The search field of search mode. */
    public static class SearchEditor {
        public EditText input;
    }

    /** What the view mode shows: j is the title. */
    public static class TitleState {
        public String j;
    }

    // ---- configurator ----
    public static class a_2 {
        public final TitleBar titleBar, this$0, outer;

        public a_2(TitleBar bar) {
            this.titleBar = bar;
            this.this$0 = bar;
            this.outer = bar;
        }

        public void a() { titleBar.b(); }
        public void apply() { a(); }

        public a_2 setTitle(String title) { titleBar.C.j = title; return this; }
        public a_2 setTitle(int resId) { return setTitle(titleBar.getContext().getString(resId)); }
        public a_2 setTitleText(String title) { return setTitle(title); }
        public a_2 setTitleText(int resId) { return setTitle(resId); }
        public a_2 d(int resId) { return setTitle(resId); }
        public a_2 e(int resId) { return setTitle(resId); }
        public a_2 e(String title) { return setTitle(title); }
        public a_2 f(String title) { return setTitle(title); }

        /**
         * Giving a back listener also turns the back button on.
         */
        public a_2 setBackListener(View.OnClickListener l) {
            titleBar.backListener = l;
            titleBar.showBack = true;
            return this;
        }
        public a_2 f(View.OnClickListener l) { return setBackListener(l); }
        public a_2 g(View.OnClickListener l) { return setBackListener(l); }
        public a_2 setOnBackClickListener(View.OnClickListener l) { return setBackListener(l); }
        public a_2 setBackClickListener(View.OnClickListener l) { return setBackListener(l); }
        public a_2 setBackButtonListener(View.OnClickListener l) { return setBackListener(l); }
        public a_2 setNavigationListener(View.OnClickListener l) { return setBackListener(l); }
        public a_2 setActionListener(View.OnClickListener l) { return setBackListener(l); }
        public a_2 showBackButton(View.OnClickListener l) { return setBackListener(l); }

        /**
         * false hides the back button even when a listener is set.
         */
        public a_2 showBackButton(boolean show) { titleBar.showBack = show; return this; }
        public a_2 showBack(boolean show) { return showBackButton(show); }
        public a_2 b(boolean show) { return showBackButton(show); }

        /**
         * A count of 0 or less is treated as 2 by buildView.
         */
        public a_2 setVisibleButtonCount(int count) { titleBar.visibleButtonCount = count; return this; }
        public a_2 c(int count) { return setVisibleButtonCount(count); }

        /**
         * Replaces only f; the other button lists are still merged in. Elements that are not
         * MenuItem are skipped.
         */
        public a_2 setItems(List items) { titleBar.f = items; return this; }
        public a_2 setRightButtons(List items) { return setItems(items); }

        public a_2 setSearchListener(SearchListener l) { titleBar.searchListener = l; return this; }
        /** The back button of search mode. */
        public a_2 setClickListener(View.OnClickListener l) { titleBar.searchBackListener = l; return this; }
        public a_2 setTitleModeListener(TitleModeListener l) { titleBar.titleModeListener = l; return this; }

        public a_2 setButtonsEnabled(boolean enabled) { titleBar.buttonsEnabled = enabled; return this; }
        /**
         * false hides every button, including the overflow button.
         */
        public a_2 setMenuEnabled(boolean enabled) { titleBar.menuVisible = enabled; return this; }

        /**
         * In buildView, style 1 makes the title 17sp instead of 20sp.
         */
        public a_2 setTitleStyle(int style) { titleBar.titleStyle = style; return this; }
        public a_2 setStyle(int style) { return setTitleStyle(style); }
        /**
         * Mode 1 also gives the smaller title, and mode 2 centres it.
         */
        public a_2 setTitleMode(int style) { titleBar.titleMode = style; return this; }
    }

    public static class Configure extends a_2 { public Configure(TitleBar bar) { super(bar); } }
    public static class Configurator extends Configure { public Configurator(TitleBar bar) { super(bar); } }
    public static class TitleConfigure extends Configurator { public TitleConfigure(TitleBar bar) { super(bar); } }
    /**
     * getConfigure returns this most derived alias.
     */
    public static class TitleBarConfigure extends TitleConfigure { public TitleBarConfigure(TitleBar bar) { super(bar); } }

    // ---- state ----
    public final TitleState C = new TitleState();
    /** The start button; navigationButton is the same. */
    public c e, navigationButton;
    /** The buttons; a screen sets one of these lists. */
    public List f = new ArrayList(), h, rightButtons, rightButtonItems, buttonItems, menuItems = new ArrayList(),
            titleButtons, rightButtonInfos;
    /** Colours: i background, j title, m icons; l and o are icon and title again; k an alpha (0-255) or a background. */
    public int i, j, k = -1, l, m, o;
    /**
     * Read as aliases through pick, so they only win when set to something other than 0 and the
     * default.
     */
    public int backgroundColor, titleColor, titleTextColor, iconColor, backColor, foregroundColor, menuItemColor;
    /**
     * Used only when k is not an alpha in 0 to 255.
     */
    public int backgroundAlpha = 255;
    /**
     * -1 means leave the elevation unchanged; A is used whenever it is 0 or more.
     */
    public float A = -1f, elevation = -1f;
    public int titleStyle, titleMode;
    public View customTitleView;
    public boolean showBack = true, menuVisible = true, buttonsEnabled = true;
    public int visibleButtonCount = 2;

    /**
     * Holds the mode the bar was in before the latest setTitleMode change.
     */
    public TitleMode lastTitleMode = TitleMode.View;
    public TitleMode currentMode = TitleMode.View;
    public View.OnClickListener backListener, menuClickListener;
    public SearchListener searchListener;
    /**
     * By default, text changes go to dispatchSearchText.
     */
    public TextChangeListener textChangeListener = this::dispatchSearchText;
    /** Search listeners under other names: a SearchListener, a g_2, a TextChangeListener, or a View.OnClickListener for the search-mode back button. */
    public Object searchTextListener, searchTextChangeListener, searchClickListener, searchBackListener,
            searchBackClickListener, searchButtonListener;
    public TitleModeListener titleModeListener, titleModeChangeListener;

    /**
     * Any open popup is dismissed and dropped on every rebuild.
     */
    public PopupWindow popupWindow;
    public int popupPaddingStart, popupPaddingTop, popupPaddingEnd, popupPaddingBottom;
    public int menuItemMinWidth = -1;
    /**
     * Set by buildSearch; before the first search mode, setSearchText does nothing.
     */
    public SearchEditor searchEditor;
    /**
     * Null while a custom title view is used, which makes d() fall back to a full rebuild.
     */
    public TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * The minimum height is the theme's actionBarSize when it resolves, otherwise 56dp.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedValue tv = new TypedValue();
        int height = dp(56);
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        setMinimumHeight(height);
        // Short and long colour names start equal, so pick sees the long names as still at their
        // defaults.
        i = backgroundColor = Color.WHITE;
        j = titleColor = Color.BLACK;
        m = iconColor = Color.DKGRAY;
    }

    public TitleBarConfigure getConfigure() {
        return new TitleBarConfigure(this);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /** A value set under a second name wins over the default the first name still holds. */
    private static int pick(int value, int defaultValue, int... aliases) {
        // Aliases are checked in argument order. If j is blue and titleTextColor red,
        // getTitleColorValue returns red. If every alias is 0 or black, it returns j. An alias
        // equal to the default or to 0 can never be picked.
        for (int a : aliases) {
            if (a != 0 && a != defaultValue) return a;
        }
        return value;
    }

    /**
     * List order sets button order, starting with f. contains() stops the same instance appearing
     * twice.
     */
    private List<MenuItem> items() {
        List<MenuItem> out = new ArrayList<>();
        for (List list : new List[]{f, h, rightButtons, rightButtonItems, buttonItems, menuItems, titleButtons, rightButtonInfos}) {
            if (list == null) continue;
            for (Object o : list) {
                if (o instanceof MenuItem && !out.contains(o)) out.add((MenuItem) o);
            }
        }
        return out;
    }

    public int getBackgroundColorValue() {
        // i wins once it differs from white. Otherwise backgroundColor is used.
        int bg = i != Color.WHITE ? i : backgroundColor;
        // A k outside 0 to 255 is taken as a colour. Since -1 is the unset mark, opaque white
        // cannot be given through k.
        if (k != -1 && (k < 0 || k > 255)) bg = k;
        int alpha = k >= 0 && k <= 255 ? k : backgroundAlpha;
        // The colour's own alpha is scaled by alpha/255. White with k = 128 gives 255*128/255 =
        // 128, so 0x80FFFFFF.
        return (bg & 0x00FFFFFF) | ((Color.alpha(bg) * alpha / 255) << 24);
    }

    public int getTitleColorValue() {
        return pick(j, Color.BLACK, titleColor, titleTextColor, o);
    }

    public int getIconColorValue() {
        return pick(m, Color.DKGRAY, iconColor, backColor, foregroundColor, menuItemColor, l);
    }

    /** Rebuilds the whole bar from its fields. */
    public void b() {
        // Every child, including a custom title view, is detached, so each field change is
        // reflected only by this full rebuild.
        removeAllViews();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        setBackground(new ColorDrawable(getBackgroundColorValue()));
        float elev = A >= 0 ? A : elevation;
        // A negative value leaves any elevation from an earlier rebuild in place.
        if (elev >= 0) setElevation(elev);
        if (currentMode == TitleMode.Search) {
            buildSearch();
        } else {
            buildView();
        }
    }

    public void refresh() { b(); }
    public void refreshView() { b(); }
    public void update() { b(); }

    /** Shows the title of C again. */
    public void d() {
        if (titleView != null) titleView.setText(C.j);
        else b();
    }

    /** Shows the buttons again. */
    public void c() { b(); }

    /**
     * Gives a 48dp minimum touch area in the icon colour; itemView resizes and pads text items
     * afterwards.
     */
    private TextView textButton(String label, View.OnClickListener l) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(getIconColorValue());
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(48));
        tv.setMinHeight(dp(48));
        tv.setOnClickListener(l);
        return tv;
    }

    private View itemView(MenuItem item) {
        // Resolving first makes label non-null and action current.
        item.resolve();
        Drawable d = item.icon == null ? null : item.icon.drawable != null ? item.icon.drawable
                : item.icon.resId != 0 ? getContext().getDrawable(item.icon.resId) : null;
        String label = item.label.get(getContext());
        View v;
        if (d != null) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(d);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            // A highlighted item (highlighted or e) gets a fixed colour filter instead of the icon
            // colour.
            iv.setColorFilter(item.highlighted || item.e ? 0xFFFFC107 : getIconColorValue());
            iv.setMinimumWidth(dp(48));
            iv.setMinimumHeight(dp(48));
            iv.setContentDescription(label);
            // Only icons with a non-empty label get the long-click listener.
            if (!TextUtils.isEmpty(label)) iv.setOnLongClickListener(new TitleBarLongClickListener(this, label));
            v = iv;
        } else {
            TextView tv = textButton(label, null);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(dp(8), 0, dp(8), 0);
            v = tv;
        }
        // buttonsEnabled off disables every item, and disabled items are drawn at 30% opacity.
        boolean enabled = buttonsEnabled && !item.disabled;
        v.setEnabled(enabled);
        v.setAlpha(enabled ? 1f : 0.3f);
        // The action is captured now, so a new listener on the item takes effect only after the
        // next rebuild.
        MenuAction action = item.action;
        v.setOnClickListener(view -> {
            if (action != null) action.perform(view);
        });
        return v;
    }

    private void buildView() {
        // e is preferred over navigationButton. A navigation button replaces the back button.
        c nav = e != null ? e : navigationButton;
        if (nav != null) {
            addView(itemView(nav), new LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (showBack && backListener != null) {
            TextView back = textButton("\u2190", backListener);
            back.setContentDescription("Back");
            addView(back, new LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Width 0 with weight 1 gives the title all the space the buttons leave.
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        if (customTitleView != null) {
            // The custom title may still belong to another parent, and addView would throw if it
            // did.
            if (customTitleView.getParent() instanceof ViewGroup) ((ViewGroup) customTitleView.getParent()).removeView(customTitleView);
            addView(customTitleView, titleParams);
            titleView = null;
        } else {
            titleView = new TextView(getContext());
            titleView.setText(C.j);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(getTitleColorValue());
            // Style 1 is the smaller title; 2 centres it.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle == 1 || titleMode == 1 ? 17 : 20);
            if (titleMode == 2) titleView.setGravity(Gravity.CENTER);
            // The 16dp start padding applies only when nothing sits before the title.
            titleView.setPadding(nav == null && !(showBack && backListener != null) ? dp(16) : 0, 0, dp(8), 0);
            addView(titleView, titleParams);
        }
        if (!menuVisible) return;
        List<MenuItem> shown = new ArrayList<>();
        List<MenuItem> overflow = new ArrayList<>();
        for (MenuItem item : items()) {
            if (!item.isShown()) continue;
            if (item.isMenuOnly()) overflow.add(item);
            else shown.add(item);
        }
        // With four visible items, one menu-only item and a max of 2, the bar shows items 1 and 2,
        // and the overflow holds items 3 and 4 followed by the menu-only item.
        int max = visibleButtonCount > 0 ? visibleButtonCount : 2;
        // The first max buttons stay in the bar; the rest join the overflow menu.
        if (shown.size() > max) {
            List<MenuItem> rest = new ArrayList<>(shown.subList(max, shown.size()));
            shown = new ArrayList<>(shown.subList(0, max));
            rest.addAll(overflow);
            overflow = rest;
        }
        for (MenuItem item : shown) {
            addView(itemView(item), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!overflow.isEmpty()) {
            // Overflow items never pass through itemView, so their aliases are resolved here.
            for (MenuItem item : overflow) item.resolve();
            TextView more = textButton("\u22ee", new TitleBarMenuClickListener(this, overflow, 0, 0));
            more.setContentDescription("More");
            addView(more, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void buildSearch() {
        // Runs the caller's search-back listener first, then leaves search mode, which rebuilds
        // the bar.
        TextView back = textButton("\u2190", v -> {
            // searchBackListener is preferred. A value that is not a View.OnClickListener is
            // ignored, but the mode still changes.
            Object l = searchBackListener != null ? searchBackListener : searchBackClickListener;
            if (l instanceof View.OnClickListener) ((View.OnClickListener) l).onClick(v);
            setTitleMode(TitleMode.View);
        });
        addView(back, new LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        SearchEditor editor = new SearchEditor();
        editor.input = new EditText(getContext());
        editor.input.setSingleLine(true);
        editor.input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editor.input.setTextColor(getTitleColorValue());
        editor.input.addTextChangedListener(new TitleBarTextWatcher(this));
        editor.input.setOnEditorActionListener(new TitleBarEditorActionListener(this, editor));
        // Kept so setSearchText can reach the field after this build.
        searchEditor = editor;
        addView(editor.input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView clear = textButton("\u00d7", new ActionClickListener(0, this, editor));
        clear.setContentDescription("Clear");
        addView(clear, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        editor.input.requestFocus();
    }

    /** Hands the search text to each search listener that is set. */
    public void dispatchSearchText(String text) {
        // searchListener is called first. Each alias object is then matched to the first of the
        // three interfaces it implements, and other values are skipped.
        if (searchListener != null) searchListener.onSearchTextChanged(text);
        for (Object l : new Object[]{searchTextListener, searchTextChangeListener}) {
            if (l instanceof SearchListener) ((SearchListener) l).onSearchTextChanged(text);
            else if (l instanceof g_2) ((g_2) l).b(text);
            else if (l instanceof TextChangeListener) ((TextChangeListener) l).onTextChanged(text);
        }
    }

    public TitleMode getTitleMode() {
        return currentMode;
    }

    public void setTitleMode(TitleMode mode) {
        // Setting the current mode again does nothing: no rebuild and no callbacks.
        if (mode == currentMode) return;
        lastTitleMode = currentMode;
        currentMode = mode;
        // The rebuild happens before any callback, so listeners already see the new mode's views.
        b();
        // Closing callbacks run only on the way back to View mode.
        if (mode == TitleMode.View) {
            if (searchListener != null) searchListener.onSearchClosed();
            for (Object l : new Object[]{searchTextListener, searchTextChangeListener}) {
                if (l instanceof SearchListener) ((SearchListener) l).onSearchClosed();
                else if (l instanceof g_2) ((g_2) l).a();
            }
        }
        if (titleModeListener != null) titleModeListener.onTitleModeChanged(mode);
        // The identity check keeps one listener stored in both fields from being told twice.
        if (titleModeChangeListener != null && titleModeChangeListener != titleModeListener) {
            titleModeChangeListener.onTitleModeChanged(mode);
        }
    }

    public void switchTitleMode(TitleMode mode) { setTitleMode(mode); }
    public void switchToMode(TitleMode mode) { setTitleMode(mode); }
    /**
     * Converts by constant name, so Mode.Search becomes TitleMode.Search.
     */
    public void setMode(Mode mode) { setTitleMode(TitleMode.valueOf(mode.name())); }
    public void switchMode(Mode mode) { setMode(mode); }
    public void g(k_2 mode) { setTitleMode(TitleMode.valueOf(mode.name())); }

    public void setSearchText(String text) {
        if (searchEditor != null && searchEditor.input != null) searchEditor.input.setText(text);
    }

    /**
     * Unlike the configurator, this rebuilds at once.
     */
    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
        b();
    }

    public void h(boolean visible) { setMenuVisible(visible); }
}
