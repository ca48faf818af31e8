/*
 * Merges short-named fields into the ThDialogBuilder fields and then builds. Its builder a_2 holds
 * single-letter fields; a() copies each one that was set over the matching base field, then calls
 * create(). Its one-letter methods forward to the base setters and return a_2, so a chain keeps
 * the short type.
 */
package com.welvelix.common.ui.dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * ThDialog under its short name: c_2 is its fragment with a host, a_2 its builder, whose
 * one-letter methods and fields are the builder's under other names.
 */
public class c extends ThDialog {

    public static class c_2<A> extends ThDialog.ThDialogFragment<A> {}

    /** A choice row: its text, and b whether it is the chosen one. */
    public static class e_2 extends ListItem {
        /**
         * Copied into ListItem.checked by a_2.a(); setting checked directly is overwritten there.
         */
        public boolean b;

        public e_2(CharSequence text) {
            super(text);
        }
    }

    public static class a_2 extends ThDialogBuilder {
        /** t the single-choice rows, u the listener told of the chosen row. */
        public java.util.List<e_2> t;
        public android.content.DialogInterface.OnClickListener u;

        /** x the custom view, y the title visibility, c_3 the title, i the message, m and n the positive button colour. */
        public android.view.View x;
        /**
         * Defaults to VISIBLE, so only a different value replaces titleVisibility.
         */
        public int y = android.view.View.VISIBLE;
        public CharSequence c_3, i;
        public boolean m;
        public int n;

        public a_2(android.content.Context context) {
            super(context);
        }

        /**
         * g sets the title, c the message, e the positive button, d the negative button and b the
         * plain item list.
         */
        public a_2 g(int titleResId) { setTitle(titleResId); return this; }
        public a_2 c(int messageResId) { setMessage(messageResId); return this; }
        public a_2 e(int resId, android.content.DialogInterface.OnClickListener l, boolean dismiss) { setPositiveButton(resId, l, dismiss); return this; }
        public a_2 d(int resId, android.content.DialogInterface.OnClickListener l) { setNegativeButton(resId, l); return this; }
        public a_2 b(CharSequence[] items, android.content.DialogInterface.OnClickListener l) { setItems(items, l); return this; }

        /**
         * Only non-null or non-default short fields override, so values given through the base
         * setters survive unless the short field is also set.
         */
        public AlertDialog a() {
            if (x != null) customView = x;
            if (y != android.view.View.VISIBLE) titleVisibility = y;
            if (c_3 != null) titleText = c_3;
            if (i != null) message = i;
            // t replaces any list given through b(...) and switches to single choice. With rows
            // whose b values are false and true, only the second row is checked.
            if (t != null) {
                listItems = new java.util.ArrayList<>();
                for (e_2 row : t) {
                    row.checked = row.b;
                    listItems.add(row);
                }
                choiceClickListener = u;
                choiceType = ChoiceType.SingleChoice;
            }
            // m maps to positiveButtonColorSet, which create() turns into the positive text colour
            // n.
            if (m) {
                positiveButtonColorSet = true;
                positiveButtonColor = n;
            }
            return create();
        }
    }
}
