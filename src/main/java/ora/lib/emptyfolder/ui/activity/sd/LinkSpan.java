/*
 * A clickable span that forwards taps to a supplied listener, then resets its text's selection,
 * and draws itself in the themed clickable-span color.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ironsource.gx_2;

import compat.CompatUtils;

import phone.clean.master.battery.antivirus.ora.R;

public final class LinkSpan extends ClickableSpan {
	/**
	 * Used only for its context when resolving the link color.
	 */
	public final RequireDocumentApiForSDCardActivity.LinkTargetView clickListener;
	public final SpannableString text;
	public final View.OnClickListener listener;

	public LinkSpan(RequireDocumentApiForSDCardActivity.LinkTargetView view, gx_2 onClick, SpannableString text) {
		clickListener = view;
		this.listener = onClick;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		listener.onClick(view);
		// Moving the selection to offset 0 collapses any highlight the tap left on the link.
		Selection.setSelection(text, 0);
	}

	/**
	 * Draws the link text in the clickable span color.
	 */
	@Override
	public final void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		paint.setColor(CompatUtils.getColor(clickListener.getContext(), R.color.th_clickable_span));
	}
}
