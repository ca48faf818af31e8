/*
 * Message bar built in code. The constructor lays out a weighted text column and an action text.
 * show fills them and starts a DURATION timer. hideRunnable is the single hide path, used by the
 * timer, the action tap and dismiss. The action is kept as a plain Object and matched at tap time
 * against Callback, Runnable and View.OnClickListener. The Callback sub-interfaces route onAction
 * to their own single method through default methods.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar at the bottom of the browser screens that shows a message, an optional second line and an
 * optional action (such as Undo or Open). It hides itself after DURATION ms, or when its action is
 * tapped.
 */
public class BrowserMessageBar extends LinearLayout {
    public static final long DURATION = 4000L;

    /** The bar's action. */
    public interface Callback {
        void onAction();
    }

    /** An action that switches to a tab. */
    public interface TabCallback extends Callback {
        void dispatchTab();

        @Override
        default void onAction() {
            dispatchTab();
        }
    }

    /** An action that reloads what the bar reported on. */
    public interface Listener extends Callback {
        void f();

        @Override
        default void onAction() {
            f();
        }
    }

    /** An action on all tabs at once. */
    public interface ActionListener extends Callback {
        void onCloseAll();

        @Override
        default void onAction() {
            onCloseAll();
        }
    }

    /** Hears when the bar is dismissed before its time is up. */
    public interface MessageBarListener {
        void onDismissed();
    }

    public final TextView messageText;
    public final TextView detailText;
    public final TextView actionButton;
    public MessageBarListener listener;
    public Object action;
    /**
     * Clears the action as well as hiding, so a later show starts without the old one.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
            action = null;
        }
    };

    public BrowserMessageBar(Context context) {
        this(context, null);
    }

    public BrowserMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xEE323232);
        // 12 dp in pixels; the left padding is 1.5 times that, e.g. 18 px against 12 px at density
        // 1.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad + pad / 2, pad, pad, pad);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailText = new TextView(context);
        detailText.setTextColor(0xFFBDBDBD);
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailText.setSingleLine(true);
        // One line with the middle cut out, so both the start and the end of a long detail stay
        // visible.
        detailText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        texts.addView(messageText);
        texts.addView(detailText);
        // Width 0 with weight 1 gives the texts all the width the action button leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        actionButton = new TextView(context);
        actionButton.setTextColor(0xFF64B5F6);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionButton.setAllCaps(true);
        actionButton.setPadding(pad, pad / 2, pad / 2, pad / 2);
        actionButton.setOnClickListener(v -> {
            // Taken before hideRunnable clears the field; read afterwards, the action would always
            // be null.
            Object current = action;
            // Removing the pending hide keeps the timer from firing later, after the tap has
            // already hidden the bar.
            removeCallbacks(hideRunnable);
            hideRunnable.run();
            // An action of any other type is ignored, though the bar still hides.
            if (current instanceof Callback) {
                ((Callback) current).onAction();
            } else if (current instanceof Runnable) {
                ((Runnable) current).run();
            } else if (current instanceof View.OnClickListener) {
                ((View.OnClickListener) current).onClick(v);
            }
        });
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Created from code, the bar starts hidden; inflated from a layout, it keeps the
        // visibility given there.
        if (attrs == null) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message; detail, actionText and action may be null. The action is a Callback (or a
     * Runnable or click listener), run when the action text is tapped.
     */
    public final void show(String message, String detail, String actionText, Object action) {
        // Cancels the previous message's timer, so a new message gets its full DURATION.
        removeCallbacks(hideRunnable);
        messageText.setText(message);
        detailText.setText(detail);
        detailText.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        actionButton.setText(actionText);
        // An action counts only with non-empty text and a non-null object; otherwise the button is
        // hidden and no action is kept.
        boolean hasAction = !TextUtils.isEmpty(actionText) && action != null;
        actionButton.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        this.action = hasAction ? action : null;
        setVisibility(View.VISIBLE);
        postDelayed(hideRunnable, DURATION);
    }

    /** Hides the bar at once, telling the listener. */
    public final void dismiss() {
        removeCallbacks(hideRunnable);
        if (listener != null) {
            // The listener hears dismiss calls only; hiding by timeout or by an action tap does
            // not call it.
            listener.onDismissed();
        }
        hideRunnable.run();
    }
}
