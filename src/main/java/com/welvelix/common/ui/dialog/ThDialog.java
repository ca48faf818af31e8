/*
 * Collects dialog settings in public fields, many of them the same setting under several names,
 * and create() merges those names, then builds an AppCompat AlertDialog with a title, content
 * view, message and buttons. After building, create() reduces the many colour flags to
 * positiveTextColorSet/positiveTextColor and negativeTextColorSet/negativeTextColor, and passes
 * the builder itself to the show listener. Callers set fields or chain setters, then call create()
 * or build(). create() writes back into the builder (titleText, listItems, adapter, colour flags),
 * so a second call starts from the already merged values. The nested generic fragments only add a
 * typed getActivity().
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ButtonStyleOnShowListener;
import app.dialog.ItemClickListener;
import app.dialog.SingleChoiceItemClickListener;

/**
 * The dialog fragment under the name most screens use; its builder, list types and show and
 * dismiss come from BaseDialogFragment. The nested fragments know their host activity.
 */
public class ThDialog extends com.welvelix.common.ui.dialog.BaseDialogFragment {

    /**
     * Adds a host accessor typed by the caller's A; the subclasses below add nothing to it.
     */
    public static class ThDialogFragment<A> extends ThDialog {
        @SuppressWarnings("unchecked")
        public A getHostActivity() {
            // The cast is unchecked because of erasure, so a wrong A fails with ClassCastException
            // only where the caller uses the result as an A.
            return (A) getActivity();
        }
    }

    /**
     * Inside ThDialog's body, the simple name BaseDialogFragment means this nested class and not
     * the package superclass, which is why the extends clause spells out the package.
     */
    public static class BaseDialogFragment<A> extends ThDialogFragment<A> {}

    public static class HostDialogFragment<A> extends ThDialogFragment<A> {}

    public static class ActivityDialogFragment<A> extends ThDialogFragment<A> {}

    /** Builds the AlertDialog; several screens set the same thing under different field names. */
    public static class ThDialogBuilder {
        /** Binds a custom title layout once it is inflated. */
        public interface ViewBinder { void bindView(View view); }

        /**
         * The empty default lets a caller pass a ViewCallback that binds nothing; bind() still
         * calls it because it is a ViewBinder.
         */
        public interface ViewCallback extends ViewBinder { @Override default void bindView(View view) {} }

        public Context context;
        public CharSequence titleText;
        public CharSequence message;
        /**
         * Any value other than View.VISIBLE skips both the inflated title layout and the title
         * text.
         */
        public int titleVisibility = View.VISIBLE;
        public TitleStyle titleStyle = TitleStyle.NORMAL;
        public TitleSize size = TitleSize.NORMAL;
        /**
         * layoutResId is used as the title layout only while titleLayoutResId is 0; 0 in both
         * means no custom title layout.
         */
        public int layoutResId, titleLayoutResId;
        /**
         * Only values that implement ViewBinder are called, with titleViewCallback tried before
         * callback; anything else is ignored.
         */
        public Object callback, titleViewCallback;
        /**
         * create() takes customView first, then view, then contentView.
         */
        public View customView, view, contentView;
        /** A picture shown above the message. */
        public android.graphics.drawable.Drawable image;
        /**
         * In dp; -1 (any negative) calls setView without spacing, while 0 or more applies the same
         * spacing on all four sides.
         */
        public int contentPadding = -1;

        public CharSequence positiveButtonText, negativeButtonText;
        public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener;
        /**
         * create() does not read dismissOnPositiveClick itself; it reaches the show listener only
         * through the builder passed there.
         */
        public boolean positiveButtonPrimary, dismissOnPositiveClick = true;

        /**
         * create() merges these into positiveTextColorSet/positiveTextColor. Order: button colour
         * (any of three flags), then positiveRed with positiveColor, then positiveButtonTextColor,
         * then buttonTextColor.
         */
        public boolean positiveTextColorSet, positiveButtonColorSet, positiveRed, hasPositiveButtonTextColor, usePositiveButtonColor;
        public int positiveTextColor, positiveButtonColor, positiveColor, positiveButtonTextColor;
        /**
         * Merged into negativeTextColorSet/negativeTextColor: buttonTextColor first, then
         * negativeButtonColor, then negativeButtonTextColor.
         */
        public boolean negativeTextColorSet, negativeButtonColorSet, hasNegativeButtonTextColor, useNegativeButtonColor;
        public int negativeTextColor, negativeButtonColor, negativeButtonTextColor;
        public int defaultNegativeTextColor = Color.GRAY;
        /** A colour for both buttons' text. */
        public boolean useButtonTextColor;
        public int buttonTextColor;
        /** A colour for the positive button's text. */
        public boolean useCustomButtonColor;
        public int buttonColor;
        /** The buttons' text colour and the positive button's colour under other names. */
        public boolean useTextColor, hasPositiveButtonColor;
        public int textColor;
        /** A colour for the title. */
        public boolean hasTitleColor;
        public int titleColor;
        /** The kind of content the caller gives (8: its own custom view). */
        public int contentType;

        public List<ListItem> listItems;
        /**
         * Replaced with a new adapter on every create() that has listItems.
         */
        public ListItemAdapter adapter;
        /**
         * itemClickListener serves plain lists, and choiceClickListener serves single-choice
         * lists. onItemClickListener only fills itemClickListener when that is still null at
         * wiring time.
         */
        public DialogInterface.OnClickListener itemClickListener, onItemClickListener, choiceClickListener;
        /**
         * None wires taps to ItemClickListener; any other value wires them to
         * SingleChoiceItemClickListener.
         */
        public ChoiceType choiceType = ChoiceType.None;
        /** The title, the list and its click listener under shorter names. */
        public CharSequence title;
        public List<ListItem> items;
        public DialogInterface.OnClickListener listener;

        public ThDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string at once through context, so the builder needs a non-null context
         * before any resource setter.
         */
        public ThDialogBuilder setTitle(int resId) {
            titleText = context.getString(resId);
            return this;
        }

        public ThDialogBuilder setTitle(CharSequence title) {
            titleText = title;
            return this;
        }

        public ThDialogBuilder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public ThDialogBuilder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public ThDialogBuilder setCustomView(View view) {
            customView = view;
            return this;
        }

        public ThDialogBuilder setContentPadding(int dp) {
            contentPadding = dp;
            return this;
        }

        /** dismiss false keeps the dialog open when the button is pressed. */
        public ThDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener, boolean dismiss) {
            positiveButtonText = context.getString(resId);
            positiveButtonListener = listener;
            dismissOnPositiveClick = dismiss;
            return this;
        }

        public ThDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(resId, listener, true);
        }

        public ThDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeButtonText = context.getString(resId);
            negativeButtonListener = listener;
            return this;
        }

        public ThDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener, boolean primary) {
            return setNegativeButton(resId, listener);
        }

        /**
         * Each text becomes a ListItem. Resetting choiceType to None means the last list setter
         * called decides the list kind. An empty array still yields an empty ListView.
         */
        public ThDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            listItems = new ArrayList<>();
            for (CharSequence item : items) listItems.add(new ListItem(item));
            itemClickListener = listener;
            choiceType = ChoiceType.None;
            return this;
        }

        public ThDialogBuilder setItems(List<ListItem> items, DialogInterface.OnClickListener listener) {
            listItems = items;
            itemClickListener = listener;
            choiceType = ChoiceType.None;
            return this;
        }

        /**
         * Marks only the row whose index equals checked. With items {A, B, C} and checked 1, only
         * B is checked; -1 or any index past the end leaves every row unchecked.
         */
        public ThDialogBuilder setSingleChoiceItems(CharSequence[] items, int checked, DialogInterface.OnClickListener listener) {
            listItems = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                ListItem item = new ListItem(items[i]);
                item.checked = i == checked;
                listItems.add(item);
            }
            choiceClickListener = listener;
            choiceType = ChoiceType.SingleChoice;
            return this;
        }

        /**
         * Converts dp to whole pixels; at density 2.0, dp(24) returns 48.
         */
        private int dp(int v) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics()));
        }

        /**
         * A null binder or one that is not a ViewBinder is skipped without error.
         */
        private void bind(Object binder, View view) {
            if (binder instanceof ViewBinder) ((ViewBinder) binder).bindView(view);
        }

        public AlertDialog create() {
            // The short-name title fills in only when titleText was not set.
            if (title != null && titleText == null) titleText = title;
            // The whole title gets one colour span. From here on, titleText is that spanned copy,
            // not the caller's text.
            if (hasTitleColor && titleText != null) {
                android.text.SpannableString colored = new android.text.SpannableString(titleText);
                colored.setSpan(new android.text.style.ForegroundColorSpan(titleColor), 0, colored.length(), 0);
                titleText = colored;
            }
            // useTextColor only turns into the shared button colour when useButtonTextColor was
            // not already chosen.
            if (useTextColor && !useButtonTextColor) {
                useButtonTextColor = true;
                buttonTextColor = textColor;
            }
            if (items != null && listItems == null) listItems = items;
            if (listener != null && itemClickListener == null) itemClickListener = listener;
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            int titleLayout = titleLayoutResId != 0 ? titleLayoutResId : layoutResId;
            if (titleVisibility == View.VISIBLE) {
                if (titleLayout != 0) {
                    // Inflating with a null parent drops the layout root's own layout parameters.
                    View titleView = LayoutInflater.from(context).inflate(titleLayout, null);
                    bind(titleViewCallback != null ? titleViewCallback : callback, titleView);
                    b.setCustomTitle(titleView);
                }
                if (titleText != null) {
                    // The large title (22sp, black, 24/20dp padding) becomes the custom title only
                    // when no title layout was inflated; otherwise the text goes through setTitle.
                    if (titleStyle == TitleStyle.BIG || size == TitleSize.BIG) {
                        TextView big = new TextView(context);
                        big.setText(titleText);
                        big.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        big.setTextColor(Color.BLACK);
                        big.setPadding(dp(24), dp(20), dp(24), 0);
                        if (titleLayout == 0) b.setCustomTitle(big);
                        else b.setTitle(titleText);
                    } else {
                        b.setTitle(titleText);
                    }
                }
            }
            View content = customView != null ? customView : view != null ? view : contentView;
            // The image is the content only when no content view of any name was given.
            if (image != null && content == null) {
                android.widget.ImageView imageView = new android.widget.ImageView(context);
                imageView.setImageDrawable(image);
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(dp(24), dp(8), dp(24), 0);
                content = imageView;
            }
            // A caller's own ListView also gets the tap wiring at the end of create().
            ListView listView = content instanceof ListView ? (ListView) content : null;
            // Items take over the content slot, so a custom view or image given with items is not
            // shown.
            if (listItems != null) {
                listView = new ListView(context);
                adapter = new ListItemAdapter(listItems, choiceType);
                listView.setAdapter(adapter);
                content = listView;
            }
            // A message alone uses the dialog's own message area; next to content, it goes in a
            // vertical box above that content.
            if (message != null) {
                if (content == null) {
                    b.setMessage(message);
                } else {
                    LinearLayout box = new LinearLayout(context);
                    box.setOrientation(LinearLayout.VERTICAL);
                    TextView messageView = new TextView(context);
                    messageView.setText(message);
                    messageView.setPadding(dp(24), dp(8), dp(24), dp(8));
                    box.addView(messageView);
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // content is still attached elsewhere.
                    if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                    box.addView(content);
                    content = box;
                }
            }
            if (content != null) {
                // The same detach is needed when the content was attached by an earlier create()
                // call.
                if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                if (contentPadding >= 0) {
                    // For example, contentPadding 16 at density 2.0 gives 32px on each side.
                    int p = dp(contentPadding);
                    b.setView(content, p, p, p, p);
                } else {
                    b.setView(content);
                }
            }
            // A button is added only when its text is set; a null listener still shows the button.
            if (positiveButtonText != null) b.setPositiveButton(positiveButtonText, positiveButtonListener);
            if (negativeButtonText != null) b.setNegativeButton(negativeButtonText, negativeButtonListener);
            // The colour merging below runs after the dialog is built. It only writes builder
            // fields, which the show listener receives through the builder.
            AlertDialog dialog = b.create();
            // The colour flags of every name fold into the ones the show listener reads.
            if (useCustomButtonColor) {
                positiveButtonColorSet = true;
                positiveButtonColor = buttonColor;
            }
            // All three flags take positiveButtonColor. With only positiveRed set and
            // positiveColor X, the positive text colour becomes X.
            if (positiveButtonColorSet || usePositiveButtonColor || hasPositiveButtonColor) {
                positiveTextColorSet = true;
                positiveTextColor = positiveButtonColor;
            } else if (positiveRed) {
                positiveTextColorSet = true;
                positiveTextColor = positiveColor;
            } else if (hasPositiveButtonTextColor) {
                positiveTextColorSet = true;
                positiveTextColor = positiveButtonTextColor;
            }
            // The shared colour fills the positive text only if nothing above chose one, but it
            // always sets the negative text colour.
            if (useButtonTextColor) {
                if (!positiveTextColorSet) {
                    positiveTextColorSet = true;
                    positiveTextColor = buttonTextColor;
                }
                negativeTextColorSet = true;
                negativeTextColor = buttonTextColor;
            } else if (negativeButtonColorSet || useNegativeButtonColor) {
                negativeTextColorSet = true;
                negativeTextColor = negativeButtonColor;
            } else if (hasNegativeButtonTextColor) {
                negativeTextColorSet = true;
                negativeTextColor = negativeButtonTextColor;
            }
            dialog.setOnShowListener(new ButtonStyleOnShowListener(this, dialog));
            // Wiring is skipped when the ListView already has a tap listener.
            if (listView != null && listView.getOnItemClickListener() == null) {
                if (itemClickListener == null) itemClickListener = onItemClickListener;
                listView.setOnItemClickListener(choiceType == ChoiceType.None
                        ? new ItemClickListener(this, dialog) : new SingleChoiceItemClickListener(this, dialog));
            }
            return dialog;
        }

        /**
         * Same as create(), under the name some callers use.
         */
        public AlertDialog build() {
            return create();
        }
    }

}
