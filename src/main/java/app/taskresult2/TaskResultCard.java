/*
 * Base card view for task result screens. It holds a style object and lets subclasses build their
 * content in bindCard and release it in destroyCard.
 */
package app.taskresult2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import compat.CompatUtils;
import app.listeners.ClickDispatcher;
import app.style.Style;

import phone.clean.master.battery.antivirus.ora.R;

public abstract class TaskResultCard<T extends Style> extends CardView {

    public T data;

    public TaskResultCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void destroyCard();

    public abstract void bindCard();

    public T getData() {
        return data;
    }

    /**
     * Data is stored even when null. Only data with an icon makes the card clickable with a
     * foreground and a click listener, and later data does not undo this.
     */
    public void setData(T s) {
        data = s;

        if (s == null || s.icon == null)
            return;

        setClickable(true);
        setForeground(CompatUtils.getDrawable(getContext(), R.drawable.bg_cardview_foreground));
        setOnClickListener(new ClickDispatcher(this, 29));
    }
}
