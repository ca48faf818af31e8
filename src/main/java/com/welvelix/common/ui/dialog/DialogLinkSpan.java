/*
 * Clickable link span for a progress dialog's text. It tints the link with a theme color taken
 * from the owning fragment's context, and when clicked it collapses the text's selection to its
 * start.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.widget.ThemeAttrUtils;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public final class DialogLinkSpan extends ClickableSpan {

    public final ProgressDialogFragment fragment;
    public final SpannableString text;

    public DialogLinkSpan(ProgressDialogFragment fragment, SpannableString text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.listener != null) {
            String linkText = this.fragment.parameter.linkText;
        }
        // Runs on every click, whether or not a listener is set, and puts a cursor at offset 0 so
        // no selection stays over the link.
        Selection.setSelection(this.text, 0);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        Context context = this.fragment.getContext();

        // A detached fragment has no context, so returning here keeps the link color applied by
        // the super call.
        if (context == null) {
            return;
        }

        // Resolves a color resource id from the theme's colorThSecondary attribute, with
        // th_clickable_span passed as the fallback.
        int colorThSecondary = ThemeAttrUtils.getThemeResourceId(R.attr.colorThSecondary, context, R.color.th_clickable_span);

        ds.setColor(CompatUtils.getColor(context, colorThSecondary));
    }
}
