/*
 * Click listener for fragment-hosted actions, with actionType picking the branch and the other
 * fields cast per branch. Case 0 checks storage access before passing a package to the app manager
 * presenter, case 1 opens a typed URL in the news screen, and any other value opens the
 * swipe-clean screen suited to an album and finishes the host activity.
 */
package app.ui.click2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.backup.AppManagerPresenterInterface;
import app.callback2.PermissionCallback;
import permissionutil.ActivityLauncher;
import taskresult.TaskResultFragment;
import permission.PermissionRequester;
import screenshot.model.Album;
import mvp.PresenterProvider;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final
class FragmentActionClickListener
        implements
        View.OnClickListener
{
    /**
     * 0 and 1 have their own cases; any other value runs the default branch.
     */
    public final int actionType;
    public final Fragment  fragment;
    public final Object    arg1;
    public final Object arg2;

    public
    FragmentActionClickListener (Fragment p0, Object p1, Object p2, int type)
    {
        actionType = type;
        fragment = p0;
        arg1 = p1;
        arg2 = p2;
    }

    @Override
    public final
    void onClick (View v)
    {
        // Only the default branch assigns and uses this.
        Context context;
        switch (actionType)
        {
            case 0:
            {
                AppManagerActivity.AppInfoSheetFragment df = (AppManagerActivity.AppInfoSheetFragment) fragment;
                AppManagerActivity activity = (AppManagerActivity) arg1;
                String pkg = (String) arg2;
                df.getClass();
                activity.getClass();
                // Recorded on the activity whichever access path follows; its second field is
                // null.
                activity.pendingUninstall = new AppManagerActivity.UninstallRequest(pkg, null);
                // From API 30 the check is all-files access rather than the runtime storage
                // permissions used below.
                if (Build.VERSION.SDK_INT >= 30)
                {
                    if (Environment.isExternalStorageManager())
                    {
                        ((AppManagerPresenterInterface) activity.presenterProvider.get()).showPackageName(pkg);
                    }
                    else
                    {
                        // Without all-files access the user is sent to request it and the
                        // presenter is not called here.
                        ActivityLauncher.requestAllFilesAccess(activity, 1647, true);
                        com.velvotra.core.AdsManager.getInstance().recordReturnFromAd();
                    }
                }
                else
                {
                    PermissionRequester manager = activity.appManagerHelper;
                    String[] PERMISSIONS = AppManagerActivity.STORAGE_PERMISSIONS;
                    if (manager.hasAllPermissions(PERMISSIONS))
                    {
                        PresenterProvider provider = activity.presenterProvider;
                        ((AppManagerPresenterInterface) provider.get()).showPackageName(pkg);
                    }
                    else
                    {
                        // Missing permissions are requested with a PermissionCallback that carries
                        // the activity and pkg.
                        activity.appManagerHelper.requestPermissions(PERMISSIONS,
                                                                     new PermissionCallback(22,
                                                                                            activity,
                                                                                            pkg),
                                                                     false,
                                                                     false);
                    }
                }
                // The sheet is dismissed on every path, including while access is still being
                // requested.
                df.dismiss();
                break;
            }
            case 1:
            {
                NewsDeveloperActivity.OpenUrlDialogFragment df = (NewsDeveloperActivity.OpenUrlDialogFragment) fragment;
                MaterialEditText edtContentUrl = (MaterialEditText) arg1;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) arg2;
                df.getClass();
                String url = edtContentUrl.getText().toString();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
                {
                    url = "https://" + url;
                }
                // Text that does not match shakes the field and leaves the dialog open.
                if (!Patterns.WEB_URL.matcher(url).matches())
                {
                    edtContentUrl.startAnimation(AnimationUtils.loadAnimation(df.getActivity(), R.anim.shake));
                }
                else
                {
                    Activity activity = df.getActivity();
                    Intent intent = new Intent(activity, NewsActivity.class);
                    // The receiving screen must read these exact extra keys.
                    intent.putExtra("news://contnet_url", url);
                    intent.putExtra("news://is_debug", true);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
                break;
            }
            default:
            {
                TaskResultFragment resultFragment = (TaskResultFragment) fragment;
                Album album = (Album) arg1;
                context = (Context) arg2;
                resultFragment.getClass();
                // When every photo is selected or locked, the recycle bin opens; otherwise the
                // operation screen opens. For example, size 10 with 10 selected or locked goes to
                // the recycle bin, and 10 with 7 goes to the operation screen.
                if (album.size() != album.countSelectedOrLocked())
                {
                    Intent intent = new Intent(context, SwipeCleanOperationActivity.class);
                    intent.putExtra("album_id", album.keyHash());
                    context.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(context, SwipeCleanRecycleBinActivity.class);
                    intent.putExtra("album_id", album.keyHash());
                    context.startActivity(intent);
                }
                // The host activity is finished after the new screen starts; a detached fragment
                // skips this.
                Activity act = resultFragment.getActivity();
                if (act != null)
                {
                    act.finish();
                }
                break;
            }
        }
    }
}
