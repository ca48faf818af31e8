/*
 * One click handler is shared by three screens, chosen by kind, with owner, host and payload cast
 * to that branch's types. Kind 0 passes a package name to the app manager presenter. Kind 1 checks
 * an answer typed into a dialog and opens the developer screen on a match. Any other kind restores
 * a photo from the recycle bin and updates that screen. Objects of the wrong type for a kind fail
 * with ClassCastException on click.
 */
package app.ui.click2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import app.applock.PasswordUtils;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;

import screenshot.model.Photo;

import app.backup.AppManagerPresenterInterface;

import ora.swipeclean.ui.RecycleBinAdapter;

import swipecontract.RecycleBinPresenterView;

import phone.clean.master.battery.antivirus.ora.R;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object host;
    public final Object payload;

    public ActivityClickListener(Object owner, Object host, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object host = this.host;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AppManagerActivity.AppInfoSheetFragment sheet = (AppManagerActivity.AppInfoSheetFragment) owner;
                AppManagerActivity activity = (AppManagerActivity) host;
                String packageName = (String) payload;
                int defaultValue = AppManagerActivity.AppInfoSheetFragment.DEFAULT_VALUE;
                sheet.getClass();
                ((AppManagerPresenterInterface) activity.presenterProvider.getPresenter()).showPackageName(packageName);
                sheet.dismiss();
                return;
            case 1:
                AboutActivity.DoorQuestionDialog dialog = (AboutActivity.DoorQuestionDialog) owner;
                final MaterialEditText answerText = (MaterialEditText) host;
                final androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) payload;
                final int requestCode = AboutActivity.DoorQuestionDialog.REQUEST_CODE;
                dialog.getClass();
                String answer = answerText.getText().toString();
                // An empty answer fails without hashing. Otherwise the hash of the text must equal
                // the stored constant exactly, case included.
                if (!TextUtils.isEmpty(answer) && PasswordUtils.hashPassword(answer)
                        .equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                    SharedPreferences pref = dialog.getActivity().getSharedPreferences("main", 0);
                    // The editor is used only when the preferences object is non-null; apply()
                    // writes in the background.
                    SharedPreferences.Editor editor = pref == null ? null : pref.edit();
                    if(editor != null) {
                        editor.putBoolean("developer_door_opened", true);
                        editor.apply();
                    }
                    // The developer screen starts before the host activity finishes, so
                    // getActivity() is still available for the intent.
                    dialog.startActivity(new Intent(dialog.getActivity(), DeveloperActivity.class));
                    alertDialog.dismiss();
                    dialog.getActivity().finish();
                } else {
                    // A wrong answer leaves the dialog open and shakes the field.
                    answerText.startAnimation(AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.shake));
                }
                return;
            default:
                RecycleBinAdapter recycleBinAdapter = (RecycleBinAdapter) owner;
                RecycleBinAdapter.RecycleBinViewHolder holder = (RecycleBinAdapter.RecycleBinViewHolder) host;
                Photo photo = (Photo) payload;
                RecycleBinAdapter.OnRecycleBinItemListener onRecycleBinItemListener = recycleBinAdapter.listener;
                if(onRecycleBinItemListener != null) {
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    SwipeCleanRecycleBinActivity.AdapterListener adapterListener = (SwipeCleanRecycleBinActivity.AdapterListener) onRecycleBinItemListener;
                    SwipeCleanRecycleBinActivity thiz = adapterListener.activity;
                    // The removal is signalled at the holder's position before the photo leaves
                    // the list; the list is left untouched when it is null or empty.
                    thiz.adapter.notifyItemRemoved(bindingAdapterPosition);
                    List<Photo> items = thiz.adapter.items;
                    if(items != null && !items.isEmpty()) {
                        // remove matches by equals and drops only the first equal photo.
                        items.remove(photo);
                    }
                    // The count is refreshed from the adapter after removal, and then the
                    // presenter restores the photo.
                    thiz.updatePhotoCount(thiz.adapter.getPhotoCount());
                    ((RecycleBinPresenterView) thiz.presenterProvider.getPresenter()).restoreDeletedPhoto(photo);
                    List<Photo> items2 = thiz.adapter.items;
                    // Once no photos remain, the screen closes, first showing the completed page
                    // only if the presenter asks for it.
                    if(items2 == null || items2.isEmpty()) {
                        if(((RecycleBinPresenterView) thiz.presenterProvider.getPresenter()).shouldShowCompletedPage()) {
                            SwipeCleanCompletedActivity.start(thiz, ((RecycleBinPresenterView) thiz.presenterProvider.getPresenter()).getAlbumFormatDate());
                        }
                        thiz.finish();
                    }
                }
                return;
        }
    }
}
