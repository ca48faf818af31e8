/*
 * Backs a sectioned photo list in which each PhotoCluster is a group, shown as a header row
 * followed by its ScannedPhoto cells, and tracks the photos picked for cleaning. Clicks turn the
 * adapter position back into a group and child index through SectionUtils.getPosition. They then
 * toggle a photo in that cluster's selectedPhotos set, open the photo viewer, or ask to clean the
 * cluster's selection. selectedCount and selectedSize are totals over all clusters; clicks adjust
 * them and updateSelectionStats rebuilds them, and both routes end in updateCleanButton, which
 * writes them to the activity behind the listener. isNormalMode hides every selection control and
 * stops cell clicks from opening the viewer.
 */
package alvavel.ui.adapter;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.DimensionUtils;
import app.foreground.StringUtils;
import app.interstitial.PhotoViewFragment;
import app.recycler.SectionedAdapter;
import app.speedtest.tasks.TaskRunnable;
import ui.layout.MiscHelper;
import app.ui.widget.DateTimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;

import model.PhotoCluster;
import model.ScannedPhoto;

import phone.clean.master.battery.antivirus.ora.R;

public final class AlvaVelAdapter extends SectionedAdapter {
    /**
     * Must be an AlvaVelMainActivity.AdapterListener: the header click, the cell click and
     * updateCleanButton all cast it to reach the activity, so any other implementation throws
     * ClassCastException there.
     */
    public OnAlvaVelSelectionListener listener;
    /**
     * Count of selected photos over all clusters: a checkbox click moves it by one, and
     * updateSelectionStats recounts it from the sets.
     */
    public int selectedCount = 0;
    /**
     * Sum of the size fields of the selected photos, kept in step with selectedCount by the same
     * two paths.
     */
    public long selectedSize = 0L;
    /**
     * While true the list is view only: no checkboxes, no clean-group button, and cell clicks do
     * nothing.
     */
    public boolean isNormalMode = true;

    /**
     * Header row of one cluster: its date and a button that asks to clean only that cluster's
     * selected photos.
     */
    public final class SimilarGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final View removeSelectedButton;

        public SimilarGroupViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            View button = itemView.findViewById(R.id.btn_remove_selected);
            this.removeSelectedButton = button;
            // The holder is its own listener, so onClick has to check which view was pressed.
            button.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (view != this.removeSelectedButton) {
                return;
            }
            // The position is read at click time, so it matches the row even after the list has
            // been rebuilt since binding.
            int bindingAdapterPosition = getBindingAdapterPosition();
            AlvaVelAdapter alvaVelAdapter = AlvaVelAdapter.this;
            // For a header row only the group index is used; the child index is ignored.
            SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(bindingAdapterPosition, alvaVelAdapter.items);
            int i = position.group;
            PhotoCluster photoCluster = (PhotoCluster) alvaVelAdapter.getGroup(i);
            if (photoCluster == null) {
                return;
            }
            OnAlvaVelSelectionListener onAlvaVelSelectionListener = alvaVelAdapter.listener;
            // Nothing opens without a listener or with an empty selection in this cluster, so the
            // dialog never gets a zero count.
            if (onAlvaVelSelectionListener != null && !photoCluster.selectedPhotos.isEmpty()) {
                Set<ScannedPhoto> selectedPhotos = photoCluster.selectedPhotos;
                // Adds up the sizes of this cluster's selected photos; for example, two photos of
                // 1000 and 2500 give 3500.
                long j = 0;
                for (ScannedPhoto scannedPhoto : selectedPhotos) {
                    j += scannedPhoto.size;
                }
                int size = selectedPhotos.size();
                AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment dialogFragment = new AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment();
                Bundle bundle = new Bundle();
                // The arguments mark a single-group clean, name the group by its index and pass
                // the count and size worked out above.
                bundle.putBoolean("clean_group", true);
                bundle.putInt("group_position", i);
                bundle.putInt("count", size);
                bundle.putLong("size", j);
                dialogFragment.setArguments(bundle);
                dialogFragment.showDialog(((AlvaVelMainActivity.AdapterListener) onAlvaVelSelectionListener).activity, "ConfirmCleanPhotosDialogFragment");
            }
        }
    }

    public interface OnAlvaVelSelectionListener {
    }

    /**
     * Grid cell for one photo: the image, a selection checkbox, a best-photo flag and a debug
     * text.
     */
    public final class AlvaVelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView bestFlag;
        public final ImageCheckBox checkBox;
        public final TextView debugText;
        public final ImageView photoImage;

        public AlvaVelViewHolder(View itemView) {
            super(itemView);
            this.photoImage = (ImageView) itemView.findViewById(R.id.iv_photo);
            ImageCheckBox imageCheckBox = (ImageCheckBox) itemView.findViewById(R.id.cb_select);
            this.checkBox = imageCheckBox;
            this.bestFlag = (ImageView) itemView.findViewById(R.id.iv_flag_best);
            this.debugText = (TextView) itemView.findViewById(R.id.tv_debug);
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), imageCheckBox);
            // The checkbox and the whole cell share one listener, and onClick tells them apart by
            // the view passed in.
            imageCheckBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            AlvaVelAdapter alvaVelAdapter = AlvaVelAdapter.this;
            // A checkbox click flips this photo in or out of its cluster's set and moves both
            // totals by one photo and its size.
            if (view == this.checkBox) {
                SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(getBindingAdapterPosition(), alvaVelAdapter.items);
                PhotoCluster photoCluster = (PhotoCluster) alvaVelAdapter.getGroup(position.group);
                if (photoCluster != null) {
                    int i = position.child;
                    // A negative child index (a header position) or an index past the end drops
                    // the click without any change.
                    if (i >= 0 && i < photoCluster.photos.size()) {
                        ScannedPhoto scannedPhoto = (ScannedPhoto) photoCluster.photos.get(i);
                        if (photoCluster.selectedPhotos.contains(scannedPhoto)) {
                            photoCluster.selectedPhotos.remove(scannedPhoto);
                            alvaVelAdapter.selectedCount--;
                            alvaVelAdapter.selectedSize -= scannedPhoto.size;
                        } else {
                            photoCluster.selectedPhotos.add(scannedPhoto);
                            alvaVelAdapter.selectedCount++;
                            alvaVelAdapter.selectedSize += scannedPhoto.size;
                        }
                        // Every row is rebound, not just this one, and then the button shows the
                        // new totals.
                        alvaVelAdapter.notifyDataSetChanged();
                        alvaVelAdapter.updateCleanButton();
                        return;
                    }
                }
            } else {
                int bindingAdapterPosition = getBindingAdapterPosition();
                // Opening the photo viewer is only available outside normal mode
                if (!alvaVelAdapter.isNormalMode) {
                    // A cell click outside normal mode opens the viewer at this photo's index
                    // within its own cluster.
                    SectionedAdapter.Position position2 = SectionedAdapter.SectionUtils.getPosition(bindingAdapterPosition, alvaVelAdapter.items);
                    int i2 = position2.group;
                    PhotoCluster photoCluster2 = (PhotoCluster) alvaVelAdapter.getGroup(i2);
                    if (photoCluster2 != null) {
                        int i3 = position2.child;
                        if (i3 >= 0 && i3 < photoCluster2.photos.size()) {
                            ScannedPhoto scannedPhoto2 = (ScannedPhoto) photoCluster2.photos.get(i3);
                            OnAlvaVelSelectionListener onAlvaVelSelectionListener = alvaVelAdapter.listener;
                            if (onAlvaVelSelectionListener != null) {
                                AlvaVelMainActivity.AdapterListener adapterListener = (AlvaVelMainActivity.AdapterListener) onAlvaVelSelectionListener;
                                AlvaVelMainActivity alvaVelMainActivity = adapterListener.activity;
                                // The activity's scanResult is pointed at this cluster before the
                                // viewer is shown, so index i3 is taken within this cluster.
                                alvaVelMainActivity.scanResult = photoCluster2;
                                PhotoViewFragment.show(alvaVelMainActivity, i3, new TaskRunnable(adapterListener, 10));
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    public AlvaVelAdapter() {
        // Stable ids let RecyclerView match rows across the full rebinds this adapter does;
        // getItemId supplies them.
        setHasStableIds(true);
    }

    @Override // app.recycler.SectionedAdapter
    public final void bindChildViewHolder(RecyclerView.ViewHolder viewHolder, int i, int i2) {
        AlvaVelViewHolder alvaVelViewHolder = (AlvaVelViewHolder) viewHolder;
        PhotoCluster photoCluster = (PhotoCluster) getGroup(i);
        ScannedPhoto scannedPhoto = (ScannedPhoto) photoCluster.photos.get(i2);
        RecyclerView.ViewHolder unusedHolder = null;
        // Glide loads the full file into the cell, while the stored thumbnail bitmap is shown as a
        // placeholder until it arrives.
        RequestBuilder<Drawable> photoRequest = Glide.with(alvaVelViewHolder.photoImage.getContext()).load(scannedPhoto.file).placeholder(new BitmapDrawable(alvaVelViewHolder.photoImage.getResources(), scannedPhoto.thumbnail));
        photoRequest.into(alvaVelViewHolder.photoImage);
        boolean showDebugInfo = false;
        // In normal mode the checkbox is hidden; otherwise its check mark reflects whether the
        // photo is in the cluster's selectedPhotos.
        if (this.isNormalMode) {
            alvaVelViewHolder.checkBox.setVisibility(8);
        } else {
            alvaVelViewHolder.checkBox.setChecked(photoCluster.selectedPhotos.contains(scannedPhoto));
            alvaVelViewHolder.checkBox.setVisibility(0);
        }
        // Compared by reference, so only the very object returned by getBestPhoto gets the flag.
        if (photoCluster.getBestPhoto() == scannedPhoto) {
            alvaVelViewHolder.bestFlag.setVisibility(0);
        } else {
            alvaVelViewHolder.bestFlag.setVisibility(8);
        }
        // The show_debug_info flag is read from the private similar_photo preferences on every
        // bind, so a change shows up at the next rebind.
        SharedPreferences sharedPreferences = alvaVelViewHolder.debugText.getContext().getSharedPreferences("similar_photo", 0);
        if (sharedPreferences != null) {
            showDebugInfo = sharedPreferences.getBoolean("show_debug_info", false);
        }
        if (showDebugInfo) {
            // The debug text lists distance, sharpness, formatted size and date taken; a dateTaken
            // of 0 or less prints null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
            StringBuilder sb = new StringBuilder();
            sb.append("Dist: ");
            sb.append(scannedPhoto.distance);
            sb.append("\nClarify: ");
            sb.append(scannedPhoto.sharpness);
            sb.append("\nSize: ");
            sb.append(StringUtils.formatSize(1, scannedPhoto.size));
            sb.append("\nDateTime: ");
            long j = scannedPhoto.dateTaken;
            sb.append(j > 0 ? simpleDateFormat.format(new Date(j)) : "null");
            alvaVelViewHolder.debugText.setText(sb.toString());
            return;
        }
        alvaVelViewHolder.debugText.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // A header row's id hashes the cluster id and a photo row's id hashes the file path, so a
        // photo keeps its id when the clusters are reordered.
        SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(i, this.items);
        PhotoCluster photoCluster = (PhotoCluster) getGroup(position.group);
        int i2 = position.child;
        // A negative child index marks the group header row
        if (i2 < 0) {
            return photoCluster.id.hashCode();
        }
        return photoCluster.photos.get(i2).file.getAbsolutePath().hashCode();
    }

    @Override // app.recycler.SectionedAdapter
    public final void bindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SimilarGroupViewHolder similarGroupViewHolder = (SimilarGroupViewHolder) viewHolder;
        PhotoCluster photoCluster = (PhotoCluster) getGroup(i);
        DateFormat dateInstance = DateFormat.getDateInstance(3);
        similarGroupViewHolder.titleText.setText(dateInstance.format(new Date(photoCluster.getTime())));
        if (this.isNormalMode) {
            similarGroupViewHolder.removeSelectedButton.setVisibility(8);
            return;
        }
        try {
            similarGroupViewHolder.removeSelectedButton.setVisibility(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override // app.recycler.SectionedAdapter
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new AlvaVelViewHolder(MiscHelper.inflateView(viewGroup, R.layout.grid_item_similar_photo, viewGroup, false));
    }

    @Override // app.recycler.SectionedAdapter
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new SimilarGroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_similar_photo_group, viewGroup, false));
    }

    /**
     * Loops i over items.size() and merges each group's selectedPhotos into one HashSet, so a
     * photo held in two clusters appears once.
     */
    public final HashSet getSelectedPhotos() {
        HashSet hashSet = new HashSet();
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            hashSet.addAll(((PhotoCluster) getGroup(i)).selectedPhotos);
        }
        return hashSet;
    }

    /**
     * Rebuilds both totals from the sets rather than from click deltas, then refreshes the button;
     * for example, selections {A 100} and {B 200, C 300} give count 3 and size 600.
     */
    public final void updateSelectionStats() {
        this.selectedCount = 0;
        this.selectedSize = 0L;
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            Set<ScannedPhoto> selectedPhotos = ((PhotoCluster) getGroup(i)).selectedPhotos;
            Iterator it = selectedPhotos.iterator();
            while (it.hasNext()) {
                this.selectedSize += ((ScannedPhoto) it.next()).size;
            }
            this.selectedCount = selectedPhotos.size() + this.selectedCount;
        }
        updateCleanButton();
    }

    /** Recounts the selection after the photo viewer has changed it, and redraws the button. */
    public final void refreshState() {
        updateSelectionStats();
    }

    /** Refreshes what shows the selection totals. */
    public final void notifySelectionChanged() {
        updateCleanButton();
    }

    /**
     * Does nothing without a listener. With a count of 0 or less, the button shows the plain clean
     * label, is disabled and the keep-best switch is cleared; otherwise the label is filled with
     * the count and formatted size and the button is enabled.
     */
    public final void updateCleanButton() {
        OnAlvaVelSelectionListener onAlvaVelSelectionListener = this.listener;
        if (onAlvaVelSelectionListener != null) {
            int i = this.selectedCount;
            long j = this.selectedSize;
            AlvaVelMainActivity alvaVelMainActivity = ((AlvaVelMainActivity.AdapterListener) onAlvaVelSelectionListener).activity;
            if (i <= 0) {
                alvaVelMainActivity.cleanButton.setText(R.string.clean);
                alvaVelMainActivity.cleanButton.setEnabled(false);
                alvaVelMainActivity.keepBestSwitch.setChecked(false);
                return;
            }
            alvaVelMainActivity.cleanButton.setText(alvaVelMainActivity.getString(R.string.btn_clean_similar_photos, Integer.valueOf(i), StringUtils.formatSize(1, j)));
            alvaVelMainActivity.cleanButton.setEnabled(true);
        }
    }

    /**
     * Each cluster's selection becomes all of its photos except the one getBestPhoto returns; for
     * example, a cluster of four photos ends with three selected. Then all rows are rebound and
     * the totals recounted.
     */
    public final void selectAllExceptBest() {
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            PhotoCluster photoCluster = (PhotoCluster) getGroup(i);
            photoCluster.selectedPhotos.clear();
            photoCluster.selectedPhotos.addAll(photoCluster.photos);
            ScannedPhoto bestPhoto = photoCluster.getBestPhoto();
            photoCluster.selectedPhotos.remove(bestPhoto);
        }
        notifyDataSetChanged();
        updateSelectionStats();
    }

    /**
     * The new groups replace the old ones and all rows are rebound; the totals are recounted only
     * outside normal mode, so in normal mode they keep their previous values.
     */
    public final void updateGroups(List<PhotoCluster> list) {
        setGroups(list);
        notifyDataSetChanged();
        if (!this.isNormalMode) {
            updateSelectionStats();
        }
    }
}
