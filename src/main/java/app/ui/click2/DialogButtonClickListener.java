/*
 * Click listener for dialog buttons where actionType, passed last to the constructor, picks the
 * branch. The default branch validates a typed version code, stores it and reloads debug info;
 * case 0 opens the system details screen for a package; case 1 delivers a dropdown menu choice.
 * Each branch casts owner, arg1 and arg2 to its own types.
 */
package app.ui.click2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.rengwuxian.materialedittext.MaterialEditText;

import ui.dropdown.DropDownMenu;
import androidx.core.util.Pair;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final
class DialogButtonClickListener
        implements
        View.OnClickListener
{
    public final Object arg1;
    public final Object arg2;
    public final Object owner;
    public final int actionType;

    /**
     * Unlike the sibling listeners, actionType comes last here.
     */
    public
    DialogButtonClickListener (Object param, Object pkgObj, Object params, int actT)
    {
        actionType = actT;
        owner = param;
        arg1 = pkgObj;
        arg2 = params;
    }

    @Override
    public final
    void onClick (View v)
    {
        switch (actionType)
        {
            default:
            {
                MiscInfoDebugActivity.UpdateVersionCodeDialogFragment df = (MiscInfoDebugActivity.UpdateVersionCodeDialogFragment) owner;
                MaterialEditText mEditVersionCode = (MaterialEditText) arg1;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) arg2;
                df.getClass();
                String text = mEditVersionCode.getText().toString();
                // Empty input shakes the field and leaves the dialog open.
                if (TextUtils.isEmpty(text))
                {
                    mEditVersionCode.startAnimation(AnimationUtils.loadAnimation(df.getActivity(), R.anim.shake));
                }
                else
                {
                    // Logs the raw text before it is validated.
                    android.support.v4.media.a_2.u("version code: ", text, MiscInfoDebugActivity.LOG);
                    try
                    {
                        // Non-digits or values outside int range, such as "12a" or "99999999999",
                        // throw and shake the field, leaving the dialog open.
                        int newVersion = Integer.parseInt(text);
                        Activity activity = df.getActivity();
                        SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                        if (editor != null)
                        {
                            // Stored in the "main" preferences file; apply updates the in-memory
                            // value at once, so the reload below sees it.
                            editor.putInt("fresh_install_version_code", newVersion);
                            editor.apply();
                        }
                        MiscInfoDebugActivity session = (MiscInfoDebugActivity) df.getActivity();
                        session.loadDebugInfo();
                        dialog.dismiss();
                    }
                    catch (NumberFormatException e)
                    {
                        mEditVersionCode.startAnimation(AnimationUtils.loadAnimation(df.getActivity(), R.anim.shake));
                    }
                }
                break;
            }
            case 0:
            {
                AppManagerActivity.AppInfoSheetFragment df = (AppManagerActivity.AppInfoSheetFragment) owner;
                AppManagerActivity context = (AppManagerActivity) arg1;
                String packageName = (String) arg2;
                df.getClass();
                context.getClass();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                df.dismiss();
                break;
            }
            case 1:
            {
                DropDownMenu menu = (DropDownMenu) owner;
                DropDownMenu.MenuItemHolder holder = (DropDownMenu.MenuItemHolder) arg1;
                Pair item = (Pair) arg2;
                // With no callback, selectedIndex is left unchanged but the menu still closes.
                if (menu.callback != null)
                {
                    // Set before the callback runs, so the callback sees the new index;
                    // getBindingAdapterPosition returns -1 when the holder is no longer bound.
                    menu.selectedIndex = holder.getBindingAdapterPosition();
                    try
                    {
                        menu.callback.accept(item);
                    }
                    catch (Exception e)
                    {
                        // A failure is rethrown unchecked, so dismiss below is skipped.
                        throw new RuntimeException(e);
                    }
                }
                menu.dismiss();
                break;
            }
        }
    }
}
