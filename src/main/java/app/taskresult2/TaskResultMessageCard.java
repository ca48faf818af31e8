/*
 * Message card that builds its content from a StyleConfig in bindCard. It chooses a homepage or
 * regular layout and shows a title, subtitle, icon, tinted icon background, optional progress bar
 * and optional action button, hiding parts whose source value is empty. setData must run before
 * bindCard, because bindCard reads the data without a null check.
 */
package app.taskresult2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.HorizontalProgressBar;

import app.style.StyleConfig;
import app.ui.widget.ActionClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public final class TaskResultMessageCard extends TaskResultCard<StyleConfig> {

    public static final int DEFAULT_MODE = 0;

    public TaskResultMessageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroyCard() {

    }

    @Override
    public void bindCard() {
        StyleConfig data = getData();

        View view;
        // A true visible flag selects the homepage-style layout.
        if (data.visible) {
            view = View.inflate(getContext(), R.layout.view_task_result_message_card_homepage_style, null);
        } else {
            view = View.inflate(getContext(), R.layout.view_task_result_message_card_view, null);
        }

        setCardElevation(0);
        setRadius(0);

        TextView title = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(data.title)) {
            title.setText(data.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        TextView subTitle = view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(data.subtitle)) {
            subTitle.setText(data.subtitle);
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }

        ImageView icon = view.findViewById(R.id.iv_title_icon);
        // gravity is used here as a drawable resource id; a value of zero or below hides the icon.
        if (data.gravity > 0) {
            icon.setImageResource(data.gravity);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        View iconBg = view.findViewById(R.id.ll_icon_bg);
        iconBg.setBackgroundResource(R.drawable.bg_message_card_view_icon_bg);
        Drawable iconDrawable = iconBg.getBackground();
        // textColor tints the icon background; SRC_IN keeps the drawable's shape and replaces its
        // colour.
        iconDrawable.setColorFilter(data.textColor, PorterDuff.Mode.SRC_IN);

        HorizontalProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // bold turns on the progress bar. textSize becomes its progress, paddingEnd its background
        // colour and paddingStart its foreground colour, and the subtitle drops from 14sp to 13sp.
        if (data.bold) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(data.textSize);
            progressBar.setBackgroundColor(data.paddingEnd);
            progressBar.setForegroundColor(data.paddingStart);
            progressBar.setMax(100);

            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            progressBar.setVisibility(View.GONE);

            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        Button button = view.findViewById(R.id.btn_positive);
        // iconName supplies the button label. The button gets a click listener from this code only
        // when data.drawable is set.
        if (!TextUtils.isEmpty(data.iconName)) {
            button.setText(data.iconName);
            button.setVisibility(View.VISIBLE);

            if (data.drawable != null)
                button.setOnClickListener(new ActionClickListener(1, this, data));
        } else {
            button.setVisibility(View.GONE);
        }

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * bottom_line is looked up among the card's children, so call this only after bindCard has
     * added its layout.
     */
    public void setBottomLineVisible(boolean visible) {
        View bottomLine = findViewById(R.id.bottom_line);
        if (visible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }
}
