/*
 * Base for the app's dialogs. Every show and dismiss goes through one DialogShowDismissDelegate
 * that holds the fragment, so callers pass the host activity instead of a FragmentManager. The
 * show and dismiss methods under other names all lead into showSafely and dismissSafely, so a
 * change there changes every alias. The nested ListItem, ListItemAdapter and enums describe list
 * dialogs, while Builder and ActivityDialogFragment give screens a builder and a typed host
 * accessor.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ButtonStyleOnShowListener;
import app.dialog.DialogShowDismissDelegate;
import app.dialog.ItemClickListener;
import app.dialog.SingleChoiceItemClickListener;

/**
 * The app's dialog fragment: shows and dismisses itself safely through the activity's dialog host,
 * and carries the builder that makes its AlertDialog (title, message, custom view, list, buttons
 * with their colours). ThDialog and the fragments nested there are the same thing under the names
 * most screens use.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Created with the fragment, so every show and dismiss for this fragment goes through the same
     * delegate object.
     */
    public final DialogShowDismissDelegate showDismissDelegate = new DialogShowDismissDelegate(this);

    public void showSafely(FragmentActivity activity, String tag) {
        showDismissDelegate.showDialog(activity, tag);
    }

    /**
     * show, showDialog, showInActivity and F are other names for showSafely and add nothing.
     */
    public void show(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public void showDialog(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public void showInActivity(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public void F(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /**
     * Only a FragmentActivity goes through the delegate; any other context, null included, falls
     * back to dismissAllowingStateLoss, which does not throw once the host's state is saved.
     */
    public void dismissSafely(Context context) {
        if (context instanceof FragmentActivity) {
            showDismissDelegate.dismissDialog((FragmentActivity) context);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * dismissDialog and D are other names for dismissSafely.
     */
    public void dismissDialog(Context context) {
        dismissSafely(context);
    }

    public void D(Context context) {
        dismissSafely(context);
    }

    /**
     * Returns the self-closing empty dialog, so a subclass that needs a real dialog must override
     * this or onCreateDialog.
     */
    public Dialog createBaseDialog() {
        return createEmptyDialog();
    }

    /** For a dialog that cannot be built (its arguments are gone): an empty one that closes at once. */
    public Dialog createEmptyDialog() {
        Dialog dialog = new Dialog(requireContext());
        // Dismissing from the show listener closes the empty dialog as soon as it appears, and it
        // skips state checks, so it also works after the host saved its state.
        dialog.setOnShowListener(d -> dismissAllowingStateLoss());
        return dialog;
    }

    public enum TitleStyle { NORMAL, BIG }

    public enum TitleSize { NORMAL, BIG }

    /**
     * Picks the row layout in ListItemAdapter for every row at once.
     */
    public enum ChoiceType { None, SingleChoice, MultipleChoice }

    /** A row of a list dialog. */
    public static class ListItem {
        /**
         * The caller's id for the row, 0 unless set; the adapter does not use it.
         */
        public int id;
        public CharSequence text;
        public CharSequence desc;
        /**
         * Drives the check mark on single and multiple choice rows and has no effect on plain
         * rows.
         */
        public boolean checked;

        public ListItem() {}

        public ListItem(CharSequence text) { this.text = text; }

        public ListItem(int id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    public static class ListItemAdapter extends BaseAdapter {
        public final List<ListItem> items;
        public final ChoiceType choiceType;

        public ListItemAdapter(List<ListItem> items, ChoiceType choiceType) {
            this.items = items;
            this.choiceType = choiceType;
        }

        /**
         * A null list shows as empty, so getItem and getView are never called on it.
         */
        @Override public int getCount() { return items == null ? 0 : items.size(); }
        @Override public Object getItem(int position) { return items.get(position); }
        /**
         * The row id is its position, not ListItem.id.
         */
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter's choice type picks one platform row layout for all rows, not one per
            // item.
            int layout = choiceType == ChoiceType.SingleChoice ? android.R.layout.simple_list_item_single_choice
                    : choiceType == ChoiceType.MultipleChoice ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_1;
            // A recycled view is reused as it is, which works because one adapter always inflates
            // the same layout.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            ListItem item = items.get(position);
            ((TextView) view).setText(item.text);
            // Only the choice layouts inflate a CheckedTextView, so plain rows skip setChecked.
            if (view instanceof CheckedTextView) ((CheckedTextView) view).setChecked(item.checked);
            return view;
        }
    }

    /**
     * ThDialog's builder under the name Builder.
     */
    public static class Builder extends ThDialog.ThDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** A dialog fragment that knows the activity it is shown from. */
    public static class ActivityDialogFragment<A> extends BaseDialogFragment {
        /**
         * The cast is unchecked: a host of another type fails only where the result is used, and a
         * detached fragment gives null.
         */
        @SuppressWarnings("unchecked")
        public A getHostActivity() {
            return (A) getActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses DialogFragment's default; createBaseDialog is not called from here.
        return super.onCreateDialog(savedInstanceState);
    }
}
