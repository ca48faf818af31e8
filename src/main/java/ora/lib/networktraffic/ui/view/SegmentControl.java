/*
 * Builds a row of equally wide SelectableTextView buttons inside the inflated bg_layout and keeps
 * at most one of them selected. setupButtons creates the buttons from the titles, applies a
 * ButtonStyle and selects the first one. Taps and setButtonSelected both go through selectButton,
 * which updates every button's state and reports the new index to the listener. setupButtons must
 * be called before getSelectedIndex or setButtonSelected, because the buttons list is created
 * there.
 */
package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

import app.chart.SelectableTextView;

import app.foreground.DimensionUtils;

/**
 * 多分段控制控件
 */
public class SegmentControl extends LinearLayout {

    /**
     * 默认选中的按钮索引
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * 监听回调
     */
    public interface OnSelectListener {
        /**
         * index is the button's position in the list, which matches the order of the titles.
         */
        void onSegmentSelected(int index);
    }

    public final LinearLayout buttonLayout;

    /**
     * Null until setupButtons runs; after that it holds the buttons in title order.
     */
    public ArrayList<SelectableTextView> buttons;

    /**
     * When false, selectButton returns at once, which blocks programmatic selection as well as
     * taps.
     */
    public boolean clickEnabled = true;

    public OnSelectListener listener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_segment_control, this);
        buttonLayout = contentView.findViewById(R.id.bg_layout);
    }

    /**
     * 标题按钮样式
     */
    public static final class ButtonStyle {
        /**
         * setButtonAppearance uses each start drawable as the normal background and each end
         * drawable as the selected one. The first and last pairs apply only when both drawables of
         * the pair are non-null; otherwise the middle pair is used.
         */
        public final Drawable middleStartBackground;
        public final Drawable middleEndBackground;
        public final Drawable firstStartBackground;
        public final Drawable firstEndBackground;
        public final Drawable lastStartBackground;
        public final Drawable lastEndBackground;
        public final int textColor;
        public final int selectedTextColor;
        public final int cornerRadius;

        public ButtonStyle(Drawable middleStartBackground, Drawable middleEndBackground, Drawable firstStartBackground, Drawable firstEndBackground, Drawable lastStartBackground, Drawable lastEndBackground, int textColor, int selectedTextColor, int cornerRadius) {
            this.middleStartBackground = middleStartBackground;
            this.middleEndBackground = middleEndBackground;
            this.firstStartBackground = firstStartBackground;
            this.firstEndBackground = firstEndBackground;
            this.lastStartBackground = lastStartBackground;
            this.lastEndBackground = lastEndBackground;
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.cornerRadius = cornerRadius;
        }
    }

    /**
     * 设置每个按钮及风格
     * @param titles Options
     * @param buttonStyle 按钮样式
     */
    public final void setupButtons(ArrayList<String> titles, ButtonStyle buttonStyle, float gapWidth) {
        int gapWidthValue = DimensionUtils.dpToPx(gapWidth);
        int padding = DimensionUtils.dpToPx(0.0F);

        buttons = new ArrayList<>();

        for (int i = 0; i < titles.size(); i++) {

            SelectableTextView textView = new SelectableTextView(getContext());

            // Zero width with weight 1 gives every button an equal share of the row.
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Only the buttons after the first get the gap as a start margin, so gaps fall between
            // buttons and never before the first one; a single title takes this first branch.
            if (i == 0) {
                tvLayoutParams.setMarginStart(padding);
            } else if (i == titles.size() - 1) {
                tvLayoutParams.setMarginStart(gapWidthValue);
                tvLayoutParams.setMarginEnd(padding);
            } else {
                tvLayoutParams.setMarginStart(gapWidthValue);
            }
            tvLayoutParams.topMargin = padding;
            tvLayoutParams.bottomMargin = padding;
            textView.setLayoutParams(tvLayoutParams);

            textView.setText(titles.get(i));
            textView.setAllCaps(false);
            textView.setGravity(Gravity.CENTER);
            textView.setStateListAnimator(null);

            buttonLayout.addView(textView);
            buttons.add(textView);
            textView.setOnClickListener(this::selectButton);
        }

        // Styling happens after the loop because the first and last buttons are found from the
        // finished list.
        setButtonAppearance(buttonStyle);

        // 选中默认索引的按钮
        if (!buttons.isEmpty()) {
            // This goes through selectButton, so a listener that is already set is told about
            // index 0; when clicks are disabled, nothing is selected.
            selectButton(buttons.get(DEFAULT_INDEX));
        }
    }

    private void setButtonAppearance(ButtonStyle buttonStyle) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        for (SelectableTextView button : buttons) {

            button.setTextSize(14);

            // A lone button is both first and last; the first pair is checked first, so it wins
            // when both of its drawables are set.
            Drawable startBackground;
            Drawable endBackground;

            // 首尾特殊处理
            if (buttons.indexOf(button) == 0 &&
                    buttonStyle.firstStartBackground != null &&
                    buttonStyle.firstEndBackground != null) {
                startBackground = buttonStyle.firstStartBackground;
                endBackground = buttonStyle.firstEndBackground;
            } else if (buttons.indexOf(button) == buttons.size() - 1 &&
                    buttonStyle.lastStartBackground != null &&
                    buttonStyle.lastEndBackground != null) {
                startBackground = buttonStyle.lastStartBackground;
                endBackground = buttonStyle.lastEndBackground;
            } else {
                startBackground = buttonStyle.middleStartBackground;
                endBackground = buttonStyle.middleEndBackground;
            }

            int textColor = buttonStyle.textColor;
            int selectedTextColor = buttonStyle.selectedTextColor;
            int cornerRadius = buttonStyle.cornerRadius;

            button.normalBackground = startBackground;
            button.selectedBackground = endBackground;
            button.normalTextColor = textColor;
            button.selectedTextColor = selectedTextColor;
            button.cornerRadius = cornerRadius;
            // The selected button is drawn bold (Typeface.BOLD).
            button.selectedTypefaceStyle = 1;
        }
    }

    public List<SelectableTextView> getButtons() {
        return buttons;
    }

    /**
     * Returns -1 when no button reports itself selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < buttons.size(); i++) {
            SelectableTextView button = buttons.get(i);
            if (button.getIsSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void setButtonSelected(int index) {
        // Only the upper bound is checked, so the index must not be negative.
        if (index >= buttons.size()) {
            return;
        }

        selectButton(buttons.get(index));
    }

    public final void selectButton(View sender) {
        if (!clickEnabled) {
            return;
        }

        SelectableTextView tappedButton = (SelectableTextView) sender;

        // Views not created by this control are ignored.
        if (!buttons.contains(tappedButton)) {
            return;
        }

        // Re-selecting the current button returns early, so the listener hears only real changes.
        if (tappedButton.getIsSelected()) {
            return;
        }
        for (SelectableTextView button : buttons) {
            // Every button is updated, which leaves the tapped one as the only selected button.
            button.setIsSelected(button.equals(tappedButton));
        }

        // 通知更新
        int index = buttons.indexOf(tappedButton);
        if (listener != null) {
            listener.onSegmentSelected(index);
        }
    }

    public void setClickIsEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Converts the value from dp and pads the inner button layout on all sides, not this view
     * itself.
     */
    public void setPadding(float padding) {
        int paddingValue = DimensionUtils.dpToPx(padding);
        buttonLayout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }
}
