/*
 * Builds the update dialog from a LatestVersionInfo stored under "versionInfo" in the fragment
 * arguments, and falls back to the base dialog when the arguments, activity or info are missing.
 * It wires the update, not-now and skip buttons, hides negative choices for forced or
 * non-skippable updates, and chooses the title and changelog list from the info. On screens at
 * least 500dp high it shows a header image, read from the controller's cache file or downloaded,
 * and runs the UpdateAction only after that load if the fragment is still attached. Layout rules
 * switch with screen height, and DialogShowListener auto-clicks the update button when auto update
 * is on.
 */
package update;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickActionDispatcher;
import app.callback.MultiArgActionRunnable;
import app.dispatch2.DispatchTask;
import app.foreground.DimensionUtils;
import app.listeners.ActivityClickListener;
import app.listeners.MainClickListener;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.AspectRatioImageView;

import java.io.File;

import androidx.appcompat.app.AlertDialog;

import phone.clean.master.battery.antivirus.ora.R;

public class UpdateDialogFragment extends ThDialog {
    /**
     * View references set by onCreateDialog; they stay null when no custom view is built, and
     * positiveButton is the button DialogShowListener clicks.
     */
    public AspectRatioImageView indicateImage;
    public View buttonsLayout;
    public RecyclerView updateList;
    public TextView titleText;
    public Button positiveButton;
    public static final int DEFAULT_ARG;

    static {
        DEFAULT_ARG = 0;
    }

    /**
     * Whether the screen is at least 500dp high (the smaller side in landscape).
     */
    public final boolean isWideScreen() {
        // Without an attached activity the screen counts as short.
        Context activity = getActivity();
        if (activity == null) {
            return false;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        // Landscape uses the smaller side: an 800x480dp landscape screen gives 480 and counts as
        // short, a portrait screen 640dp high counts as tall, and a null configuration gives 0.
        float dp = configuration == null ? 0.0F
                : configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Math.min(configuration.screenWidthDp, configuration.screenHeightDp)
                : configuration.screenHeightDp;
        return dp >= 500f;
    }

    /**
     * adjust dialog layout for different orientation.
     */
    public final void adjustLayoutForOrientation() {
        // Short screens pin the buttons to the bottom and keep the list above them so the buttons
        // stay visible; tall screens simply stack the buttons below the list. Both views must
        // already be assigned.
        if (!isWideScreen()) {
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) updateList.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.ll_buttons);
        } else {
            ((RelativeLayout.LayoutParams) updateList.getLayoutParams()).removeRule(RelativeLayout.ABOVE);
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rv_update);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rules and image visibility are re-derived because rotation can move the screen across
        // the 500dp threshold.
        adjustLayoutForOrientation();
        if (indicateImage != null) {
            if (!isWideScreen()) {
                indicateImage.setVisibility(View.GONE);
            } else {
                indicateImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null unless arguments, activity and version info all exist, which selects the
        // fallback dialog at the end.
        View customView = null;
        Bundle arguments = getArguments();
        if (arguments != null && getActivity() != null) {
            LatestVersionInfo latestVersionInfo = arguments.getParcelable("versionInfo");
            if (latestVersionInfo != null) {
                customView = View.inflate(getActivity(), R.layout.dialog_update, null);
                positiveButton = customView.findViewById(R.id.btn_positive);

                positiveButton.setText(R.string.update);

                // Reads appInfo from the controller, so the controller must be initialized before
                // the dialog is created.
                positiveButton.setTextColor(
                        UpdateController.getInstance().appInfo.notificationColor);

                positiveButton.setOnClickListener(new ClickActionDispatcher(1,
                        this, latestVersionInfo));

                TextView notNow = customView.findViewById(R.id.btn_not_now);
                notNow.setOnClickListener(new MainClickListener
                        (this, 4));

                TextView skip = customView.findViewById(R.id.btn_skip);
                skip.setOnClickListener(new ActivityClickListener
                        (this, 5));

                // A forced update hides the whole negative-button group (not now and skip);
                // otherwise only skip is hidden when the installed build may not skip.
                if (latestVersionInfo.forceUpdateEnabled) {
                    customView.findViewById(R.id.ll_negative_buttons).setVisibility(View.GONE);
                } else if (!UpdateController.getInstance().isVersionSkippable()) {
                    skip.setVisibility(View.GONE);
                }
                titleText = customView.findViewById(R.id.tv_title);
                // Without a configured title the text falls back to a string resource formatted
                // with the version name.
                titleText.setText(!TextUtils.isEmpty(latestVersionInfo.title)
                        ? latestVersionInfo.title
                        : getActivity().getString(
                                R.string.update_title_with_version,
                                latestVersionInfo.versionName));
                buttonsLayout = customView.findViewById(R.id.ll_buttons);
                indicateImage = customView.findViewById(R.id.iv_indicate_image);
                // The action runs either right away when no image is shown or after the image load
                // finishes through the callback.
                UpdateAction action = new UpdateAction(this, 1);
                if (isWideScreen()) {
                    if (!TextUtils.isEmpty(latestVersionInfo.imageUrl)) {
                        indicateImage.setVisibility(View.VISIBLE);
                        indicateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewGroup.MarginLayoutParams) indicateImage.getLayoutParams())
                                .setMargins(0, 0, 0, DimensionUtils.dpToPx(5.0F));
                        indicateImage.requestLayout();
                        UpdateController.UpdateCache cache = UpdateController.getInstance().cache;
                        String imageUrl = latestVersionInfo.imageUrl;
                        // SafeRunnable runs the action only while the fragment is added and not
                        // detached, since the image load finishes later on another thread.
                        Callback callback = new SafeRunnable(this, action);
                        if (imageUrl == null) {
                            callback.runIfAttached();
                        }
                        String cachePath = cache.getCachePath(imageUrl);
                        File cacheFile = new File(cachePath);
                        // Use the cached image if present, otherwise download it
                        if (cacheFile.exists()) {
                            // A cached file, usually left by the controller's preload, is read
                            // from disk; otherwise the image is downloaded from its url.
                            new Thread(
                                    new MultiArgActionRunnable(10,
                                            cachePath, callback)).start();
                        } else {
                            new Thread(
                                    new DispatchTask(21, imageUrl, callback)).start();
                        }
                    } else {
                        action.run();
                    }
                } else {
                    action.run();
                }
                updateList = customView.findViewById(R.id.rv_update);
                // Null or empty changelogs hide the list instead of showing an empty one.
                if (latestVersionInfo.changelogs != null && latestVersionInfo.changelogs.length > 0) {
                    ChangelogAdapter adapter = new ChangelogAdapter(latestVersionInfo.changelogs);
                    updateList.setAdapter(adapter);
                    updateList.setVisibility(View.VISIBLE);
                } else {
                    updateList.setVisibility(View.GONE);
                }
            }
        }
        if (customView == null) {
            // No custom view means none of the fields above were assigned.
            return createBaseDialog();
        } else {
            // Applied once here because the views were only just found; later changes go through
            // onConfigurationChanged.
            adjustLayoutForOrientation();
            Dialog view = new AlertDialog.Builder(requireContext()).setView(customView).create();
            // The listener needs positiveButton, which is assigned whenever this branch is
            // reached.
            view.setOnShowListener(new DialogShowListener(this));
            return view;
        }
    }

    /**
     * Holds the text view of one changelog line.
     */
    public static final class ChangelogViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;

        public ChangelogViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_list_item_update_content);
            ImageView dotView = itemView.findViewById(R.id.dot_view);
        }
    }

    /**
     * Shows the changelog lines in order; the array is stored by reference, not copied.
     */
    public final class ChangelogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] items;

        public ChangelogAdapter(String[] changelogs) {
            items = changelogs;
        }

        /**
         * Returns the total number of items in the data set held by the adapter.
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public final int getItemCount() {
            return items.length;
        }

        @Override
        public final long getItemId(int position) {
            // Ids come from the text, so two equal lines get the same id.
            return this.items[position].hashCode();
        }

        /**
         * Shows the changelog line at the given position.
         *
         * @param holder   The ViewHolder to update.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ChangelogViewHolder) holder).contentText.setText(this.items[position]);
        }

        /**
         * Creates a ViewHolder for a changelog line.
         *
         * @param parent   The ViewGroup into which the new View will be added.
         * @param viewType The view type of the new View.
         * @return A new ViewHolder that holds a View of the given view type.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is passed for layout params with attachToRoot false, because the
            // RecyclerView attaches the view itself.
            View curView = inflater.inflate(R.layout.dialog_update_item, parent, false);
            return new ChangelogViewHolder(curView);
        }
    }
}
