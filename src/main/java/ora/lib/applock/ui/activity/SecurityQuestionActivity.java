/*
 * Screen where the user picks a password-recovery question and types its answer. onCreate reads
 * the stored question from the private "app_lock" preferences and falls back to the first entry of
 * retrieve_pwd_questions. It decrypts any stored answer with PasswordUtils.hashSalt before showing
 * it. The back, question, save and skip views get listener objects built with this activity and a
 * number, and their actions are defined in those listener classes. The nested dialog fragment
 * lists every question for selection.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.applock.PasswordUtils;

import callbacks.DialogItemClickListener;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import crypto.CryptoUtils;

import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerD;
import app.listeners.ClickListenerE;

import mvp.Presenter;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

public class SecurityQuestionActivity extends BaseAppLockActivity<Presenter> {
    public static final int INITIAL_QUESTION_INDEX = 0;

    public TextView questionView;
    public EditText answerEdit;
    // The same field under the name the question picker reads.
    public EditText answerInput;
    public boolean isInitAppLock;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_applock_security_question);
        Intent intent = getIntent();
        // A missing extra reads as false; only a true flag makes the skip link visible further
        // down.
        this.isInitAppLock = intent.getBooleanExtra("intent_is_init_app_lock", false);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_set_security_question);
        configure.setOnBackClickListener(new ActivityClickListener(this, 18));
        configure.apply();
        findViewById(R.id.v_question).setOnClickListener(new ClickListenerD(this, 14));
        this.questionView = (TextView) findViewById(R.id.tv_question);
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
        // A missing preferences object and a missing key both end in null, which selects the
        // default question.
        String string = (sharedPreferences == null ? null : sharedPreferences.getString("security_question", null));
        if (string == null) {
            string = getResources().getStringArray(R.array.retrieve_pwd_questions)[0];
        }
        this.questionView.setText(string);
        this.answerInput = this.answerEdit = (EditText) findViewById(R.id.et_answer);
        SharedPreferences sharedPreferences2 = getSharedPreferences("app_lock", 0);
        String string2 = (sharedPreferences2 == null ? null : sharedPreferences2.getString("encrypted_security_answer", null));
        // Decryption runs only for a non-empty stored value, so a missing or empty answer sets
        // null text on the field.
        String a2 = !TextUtils.isEmpty(string2) ? CryptoUtils.decrypt(PasswordUtils.hashSalt, string2) : null;
        this.answerEdit.setText(a2);
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher(this, 23));
        TextView textView = (TextView) findViewById(R.id.tv_skip);
        textView.setOnClickListener(new ClickListenerE(this, 16));
        // Without the flag, the skip link keeps the visibility given in the layout;
        // setVisibility(0) is View.VISIBLE.
        if (this.isInitAppLock) {
            textView.setVisibility(0);
        }
    }

    /**
     * Dialog fragment hosted by SecurityQuestionActivity that shows all recovery questions as a
     * single list.
     */
    public static class QuestionPickerDialog extends ThDialog.BaseDialogFragment<SecurityQuestionActivity> {
        public static final int DEFAULT_INDEX = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            Context context = getContext();
            int i = SecurityQuestionActivity.INITIAL_QUESTION_INDEX;
            String[] stringArray = context.getResources().getStringArray(R.array.retrieve_pwd_questions);
            // Each question string becomes one list item in resource order, so the list holds as
            // many items as the array has entries.
            ArrayList<ThDialog.ListItem> arrayList = new ArrayList<>(stringArray.length);
            int length = stringArray.length;
            int i2 = 0;
            int i3 = 0;
            while (i2 < length) {
                ThDialog.ListItem item = new ThDialog.ListItem(stringArray[i2]);
                item.checked = i3 == 1;
                arrayList.add(item);
                i3++;
                i2++;
            }
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.question);
            // Clicks go to a DialogItemClickListener built with this fragment and the same item
            // list that the builder shows.
            DialogItemClickListener listener = new DialogItemClickListener(1, this, arrayList);
            builder.listItems = arrayList;
            builder.onItemClickListener = listener;
            return builder.create();
        }
    }
}
