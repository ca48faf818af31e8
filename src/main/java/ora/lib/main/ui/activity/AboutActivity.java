package ora.lib.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.MainClickListener;
import app.ui.click.RenameDialogShowListener;
import app.utils.AppUtils;
import app.support.InstallTimeStore;
import applock.anim.LongClickHandler;
import base.activity.BaseFinishActivity;
import compat.CompatUtils;
import mvp.BaseView;

import com.activity.ComponentActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.view.TitleBar;

import phone.clean.master.battery.antivirus.ora.R;

public class AboutActivity extends BaseFinishActivity<BaseView> {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ComponentActivity.d0(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TitleBar.a_2 configure
                = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.d(R.string.about);
        configure.f(new MainClickListener(this, 27));
        configure.a();

        TextView tvVersion = findViewById(R.id.tv_version);
        Context applicationContext = getApplicationContext();

        String versionName = AppUtils.getVersionName(applicationContext);
        int versionCode = AppUtils.getVersionCode(applicationContext);

        // The format gives the existing label text, a space and the version name, with '-' and the
        // version code appended only in debug mode; for label 'Version', name 'N' and code 7 the
        // debug text is 'Version N-7' and the release text is 'Version N'.
        tvVersion.setText(String.format("%s %s%s",
                tvVersion.getText(),
                versionName,
                InstallTimeStore.isDebugMode(this) ? "-" + versionCode : ""));

        ImageView imageView = findViewById(R.id.iv_icon);
        imageView.setClickable(true);

        TextView copyRight = findViewById(R.id.tv_copy_right);
        copyRight.setClickable(true);
        copyRight.setOnLongClickListener(new LongClickHandler(this, 1));
    }


    public static class DoorQuestionDialog extends com.welvelix.common.ui.dialog.c.c_2<AboutActivity> {
        public static final int REQUEST_CODE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The input is built in code rather than inflated: it gets a themed text colour, a
            // highlight-style floating label with no label text, a single line, and a password
            // input type so typed text is masked.
            MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(CompatUtils.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins reuse the dialog content padding dimensions so the field lines up with the
            // dialog's own content.
            lp.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
            );
            editText.setLayoutParams(lp);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.c_3 = "Should I open the door for you?";
            builder.x = editText;
            builder.e(R.string.ok, null, true);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.a();
            // The show listener receives both the dialog and the edit text, so handling of the
            // typed value hooks in once the dialog is on screen; the OK button itself is given a
            // null listener.
            alertDialog.setOnShowListener(new RenameDialogShowListener(this, alertDialog, editText));
            return alertDialog;
        }

    }
}
