/*
 * Shows the agreement screen, wires the agree button, and turns the bracketed part of the
 * agreement text into a clickable link.
 */
package ora.lib.main.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import base.activity.BaseFinishActivity;

import o3.g_2;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.Presenter;

import span.LinkClickableSpan;

public class AgreementActivity extends BaseFinishActivity<Presenter> {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.btn_agree).setOnClickListener(new g_2(this, 22));

        TextView agreeTextView = (TextView) findViewById(R.id.tv_agree_to_privacy_policy);

        String agreeText = getString(R.string.continue_to_agree_privacy_policy);

        int color = androidx.core.content.ContextCompat.getColor(this, R.color.text_light);

        // The part between "[" and "]" becomes a clickable link, the brackets are removed
        int start = agreeText.indexOf("[");
        // One is subtracted because removing "[" shifts the later text left by one: in "Read
        // [Policy] now", "[" is at 5 and "]" at 12, so end is 11, and "Policy" spans 5 to 11 in
        // "Read Policy now".
        int end = agreeText.indexOf("]") - 1;
        // With a missing bracket, a "]" before the "[", or empty brackets such as "[]" (start 0,
        // end 0), the raw text is shown with its brackets.
        if (start >= 0 && end > start) {
            String plainText = agreeText.replace("[", "").replace("]", "");
            SpannableString spannable = new SpannableString(plainText);
            spannable.setSpan(new LinkClickableSpan(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(AgreementActivity.this, 25), spannable, color), start, end, 18);
            // Without LinkMovementMethod the TextView does not pass taps on to the span.
            agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreeTextView.setText(spannable);
            // A highlight colour of 0 is transparent, so a tapped link shows no highlight.
            agreeTextView.setHighlightColor(0);
        } else {
            agreeTextView.setText(agreeText);
        }
    }

}
