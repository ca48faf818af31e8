/*
 * Shows the security question saved in the "app_lock" preferences above an answer field, with a
 * title bar and a confirm button. The confirm and back buttons each get their own listener, and
 * the answer field is kept in a public field.
 */
package ora.lib.applock.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import base.activity.BaseFinishActivity;

import com.welvelix.common.ui.view.TitleBar;

import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerE;

import phone.clean.master.battery.antivirus.ora.R;

public class AppLockResetPasswordActivity extends BaseFinishActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate, so it is null until then.
     */
    public EditText answerEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_reset_password);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_reset_password);
        configure.setBackClickListener(new ClickDispatcher(this, 20));
        configure.apply();
        TextView tv_question = (TextView) findViewById(R.id.tv_question);
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
        // If no question is saved, getString returns null and the TextView shows empty text. Mode
        // 0 is MODE_PRIVATE.
        tv_question.setText(sharedPreferences != null ? sharedPreferences.getString("security_question", null) : null);
        this.answerEdit = (EditText) findViewById(R.id.et_answer);
        // Confirm is wired to a listener built with this activity, which holds the answer field.
        findViewById(R.id.btn_confirm).setOnClickListener(new ClickListenerE(this, 14));
    }
}
