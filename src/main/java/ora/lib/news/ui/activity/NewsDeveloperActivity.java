/*
 * Developer screen for news. It lists whether a delayed news item is stored and offers a Show News
 * item whose clicks go to clickListener. OpenUrlDialogFragment builds a dialog with a single-line
 * Url field and a View button. It hands both the dialog and the field to
 * DeveloperDialogShowListener once the dialog is shown.
 */
package ora.lib.news.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import base.activity.BaseFinishActivity;

import app.ui.click.ActionClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.ArrayList;

import listitem.ActionItem;
import listitem.DebugItem;

import mvp.BaseView;

import news.DelayedNews;

import newsstorage.DelayedNewsStorage;

import app.news.DeveloperDialogShowListener;

import phone.clean.master.battery.antivirus.ora.R;

import app.util2.PathUtils;

public class NewsDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created once with this activity and attached to the Show News item in onCreate.
     */
    public final s_2 clickListener = new s_2(this, 15);

    public static class OpenUrlDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<NewsDeveloperActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // The edit text is built in code and set as the dialog's custom content view below.
            MaterialEditText materialEditText = new MaterialEditText(getActivity());
            materialEditText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            materialEditText.setFloatingLabel(2);
            materialEditText.setHint("Url");
            materialEditText.setFloatingLabelText(null);
            materialEditText.setSingleLine(true);
            // Full width and wrapped height, inset by the dialog content paddings: horizontal on
            // the left and right, vertical on the top and bottom.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            materialEditText.setLayoutParams(layoutParams);
            materialEditText.setInputType(16);
            com.welvelix.common.ui.dialog.c.a_2 dialogBuilder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            dialogBuilder.c_3 = "Open News with URL";
            dialogBuilder.x = materialEditText;
            dialogBuilder.e(R.string.view, null, true);
            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.a();
            // The listener is attached only after dialogBuilder.a() has produced the dialog,
            // because it takes that built dialog together with the edit text.
            dialog.setOnShowListener(new DeveloperDialogShowListener(this, dialog, materialEditText));
            return dialog;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.e("News");
        configure.f(new ActionClickListener(this, 8));
        configure.a();
        ArrayList arrayList = new ArrayList();
        // The Yes or No value is read once, at creation. It does not change if the stored item is
        // set or cleared while this screen stays open.
        ActionItem actionItem = new ActionItem(this, 0, "Has Delayed News");
        DelayedNews delayedNews = DelayedNewsStorage.getDelayedNews(this);
        actionItem.setValue(delayedNews != null ? "Yes" : "No");
        arrayList.add(actionItem);

        // Ids 0 and 1 tell the two items apart. Only Show News gets a click listener, so the
        // status row does nothing when tapped.
        DebugItem showNewsItem = new ActionItem(this, 1, "Show News");
        s_2 listener = this.clickListener;
        showNewsItem.setThinkItemClickListener(listener);
        arrayList.add(showNewsItem);

        // Both rows are bound to the tl_main list in the order they were added.
        PathUtils.bindListItems(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }
}
