/*
 * Shows a reminder offering to clean junk whose size arrives in the "junk_size_to_clean" intent
 * extra, and closes at once when that extra is missing or empty. Clean-now sends an analytics
 * event, opens PrepareScanJunkActivity and finishes; the more button opens a dialog about
 * disabling the reminder; close just finishes. The nested dialog fragment builds that dialog.
 */
package ora.lib.mireria.ui.activity;

import analytics.AnalyticsTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import activitybase.BaseActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

public class SuggestMireRiaActivity extends BaseActivity implements View.OnClickListener{

    public TextView messageView;
    @Override
    public void onClick(View v) {
        // One listener serves all three buttons, matched by view id; other ids do nothing.
        int id = v.getId();
        if(id == R.id.btn_clean_now) {
            AnalyticsTracker.getInstance().sendEvent("click_clean_in_junk_reminder", null);
            startActivity(new Intent(SuggestMireRiaActivity.this
                    , PrepareScanJunkActivity.class));
            // Finishing after the new screen starts keeps the reminder out of the back stack.
            finish();
        }else if(id == R.id.btn_more) {
            // The tag string names the fragment instance that showSafely adds.
            new DisableMireRiaRemindDialogFragment().showSafely(SuggestMireRiaActivity.this, "DisableMireRiaReminderDialogFragment");
        }else if(id == R.id.btn_close) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_junk_clean);
        this.messageView = (TextView)findViewById(R.id.tv_msg);
        findViewById(R.id.btn_clean_now).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        String sizeString = getIntent().getStringExtra("junk_size_to_clean");
        // The size is formatted into the message, which is then read as HTML, so markup in the
        // string resource is shown as styling.
        if(!TextUtils.isEmpty(sizeString)) {
            String msg = getString(R.string.msg_remind_auto_junk_clean, sizeString);
            messageView.setText(Html.fromHtml(msg));
        }else {
            // With no size there is nothing to show, so the screen closes during creation.
            finish();
        }
    }

    public static class DisableMireRiaRemindDialogFragment extends ThinkDialogFragment.HostedDialogFragment<SuggestMireRiaActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The host activity supplies both the context for the builder and the colour lookup.
            Context context = getActivity();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            String message = context.getString(R.string.desc_disable_junk_clean_remind);
            builder.setTitle(R.string.title_junk_clean);
            builder.message = message;
            builder.setPositiveButton(R.string.disable, new zg.b_2(this, 6));
            builder.setNegativeButton(R.string.not_now, null);
            int textColor = androidx.core.content.ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            // The text colour takes effect together with the useTextColor flag, so both are set.
            builder.useTextColor = true;
            builder.textColor = textColor;
            return builder.create();
        }
    }
}
