/*
 * RecyclerView adapter that shows a filtered list of files, each row with a thumbnail or type
 * icon, a name, a size and a selection checkbox. allFiles holds every file and visibleFiles holds
 * the rows now shown. filterByCategory rebuilds visibleFiles from allFiles using the category
 * FileTypes.getCategory gives each MIME type, and it clears selectedFiles. Selection is kept by
 * FileInfo in selectedFiles and read back when rows bind, and tapping a row opens a
 * CheckFileDialogFragment for that file.
 */
package mimedex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.StringUtils;
import app.list2.SelectableAdapter;
import filetypes.FileTypes;

import ui.layout.MiscHelper;

import com.applovin.impl.q8_2;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.common.ui.view.ImageCheckBox;

import phone.clean.master.battery.antivirus.ora.R;

public final class ElviFenAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {

    /**
     * Full, unfiltered list, which must be set before filterByCategory runs with any of the
     * filters 0 to 7.
     */
    public List<FileInfo> allFiles;
    /**
     * Rows shown, kept in allFiles order. Null means zero items, and it must be non-null before
     * filterByCategory runs, since that method clears it in place.
     */
    public ArrayList visibleFiles;

    /**
     * Holds the selected FileInfo objects, so membership depends on FileInfo's equals and
     * hashCode. It is cleared on every filter change.
     */
    public final HashSet selectedFiles = new HashSet();
    public ItemClickListener itemClickListener;
    public int filterCategory = 0;

    /**
     * Has no methods, and onClick only checks that one is set before opening the file dialog.
     */
    public interface ItemClickListener {
    }

    public ElviFenAdapter() {
        // RecyclerView accepts setHasStableIds only before observers are registered, which is why
        // it is set in the constructor.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList arrayList = this.visibleFiles;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        // Ids come from the file path, so a row keeps its id when a filter change moves its
        // position.
        return ((FileInfo) this.visibleFiles.get(i)).path.hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileInfo fileInfo = (FileInfo) this.visibleFiles.get(i);
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        int categoryId = FileTypes.getCategory(fileInfo.mimeType);
        String path = fileInfo.path;
        // Category 9 loads a thumbnail from the file with Glide and hides the play icon (8 is
        // View.GONE). Category 12 does the same but shows the play icon (0 is View.VISIBLE).
        if (categoryId == 9) {
            Glide.with(fileViewHolder.thumbnail.getContext()).load(new File(path))
                    .centerCrop().placeholder(R.drawable.ic_vector_doc_image).into(fileViewHolder.thumbnail);
            fileViewHolder.playIcon.setVisibility(8);
        } else if (categoryId == 12) {
            Glide.with(fileViewHolder.thumbnail.getContext()).load(new File(path))
                    .centerCrop().placeholder(R.drawable.ic_vector_doc_video).into(fileViewHolder.thumbnail);
            fileViewHolder.playIcon.setVisibility(0);
        } else {
            // Every other category shows the static icon that FileTypes gives for the MIME type.
            ImageView imageView = fileViewHolder.thumbnail;
            imageView.setImageDrawable(FileTypes.getIcon(imageView.getContext(), fileInfo.mimeType));
            fileViewHolder.playIcon.setVisibility(8);
        }
        fileViewHolder.nameView.setText(fileInfo.getDisplayName());
        String size = StringUtils.formatSize(1, fileInfo.size);
        fileViewHolder.sizeView.setText(size);
        // The checkbox is set on each bind because recycled holders keep the state of the row they
        // last showed.
        boolean contains = selectedFiles.contains(fileInfo);
        fileViewHolder.checkBox.setChecked(contains);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = MiscHelper.inflateView(viewGroup, R.layout.list_item_big_file, viewGroup, false);
        return new FileViewHolder(contentView);
    }

    @Override // app.list2.SelectableAdapter
    public boolean isSelectable(int i) {
        if (this.visibleFiles != null && !this.visibleFiles.isEmpty()) {
            FileInfo file = (FileInfo) this.visibleFiles.get(i);
            HashSet selected = this.selectedFiles;
            if (selected.contains(file)) {
                selected.remove(file);
                return true;
            } else {
                selected.add(file);
                return true;
            }
        }
        return false;
    }

    public final void filterByCategory(int category) {
        this.filterCategory = category;
        // Clears the list in place before refilling it, so filters without a case, such as 8 or
        // -1, leave the list empty.
        visibleFiles.clear();
        // Filters map to FileTypes categories as follows: 1 takes 9, 2 takes 12, 3 takes 2, 4
        // takes 10, 11, 13, 14 and 15, 5 takes 5, 6 takes 1, 7 takes 3, 4, 6, 7, 8 and 16, and 0
        // takes all. For example, a category 12 file shows only under filters 0 and 2.
        switch (category) {
            case 1:
                for (FileInfo file : allFiles) {
                    if (FileTypes.getCategory(file.mimeType) == 9) {
                         visibleFiles.add(file);
                    }
                }
                break;
            case 2:
                for (FileInfo file : allFiles) {
                    if (FileTypes.getCategory(file.mimeType) == 12) {
                         visibleFiles.add(file);
                    }
                }
                break;
            case 4:
                for (FileInfo file : allFiles) {
                    int categoryId = FileTypes.getCategory(file.mimeType);
                    if (categoryId == 13 || categoryId == 14 || categoryId == 15 || categoryId == 10 || categoryId == 11) {
                         visibleFiles.add(file);
                    }
                }
                break;
            case 5:
                 for (FileInfo file : allFiles) {
                     if (FileTypes.getCategory(file.mimeType) == 5) {
                         visibleFiles.add(file);
                     }
                 }
                 break;
            case 7:
                for (FileInfo file : allFiles) {
                    int categoryId = FileTypes.getCategory(file.mimeType);
                    if (categoryId == 16 || categoryId == 3 || categoryId == 6 || categoryId == 7 || categoryId == 8 || categoryId == 4) {
                         visibleFiles.add(file);
                    }
                }
                break;
            case 3:
                 for (FileInfo file : allFiles) {
                     if (FileTypes.getCategory(file.mimeType) == 2) {
                         visibleFiles.add(file);
                     }
                 }
                 break;
            case 6:
                 for (FileInfo file : allFiles) {
                     if (FileTypes.getCategory(file.mimeType) == 1) {
                         visibleFiles.add(file);
                     }
                 }
                 break;
            case 0:
                visibleFiles.addAll(allFiles);
                break;
        }
        // Selection is dropped so that no file stays selected after it has been filtered out of
        // view, and notifyDataSetChanged then redraws all rows.
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int VIEW_TYPE = 0;
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final TextView nameView;
        public final TextView sizeView;
        public final ImageCheckBox checkBox;

        @SuppressLint({"ClickableViewAccessibility"})
        public FileViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_icon);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            checkBox = (ImageCheckBox) itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this);
            // The checkbox has its own listener, so taps on it are not handled by this row's
            // onClick.
            checkBox.setOnClickListener(new q8_2(this, 20));
        }

        @Override
        public final void onClick(View view) {
            // This returns -1 (NO_POSITION) while an update is pending, hence the range check
            // before indexing visibleFiles.
            int adapterPosition = getBindingAdapterPosition();
            if (itemClickListener != null && adapterPosition >= 0
                    && adapterPosition < getItemCount()) {
                FileInfo fileInfo = (FileInfo) visibleFiles.get(adapterPosition);
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    // Show the file details dialog on the hosting activity
                    CheckFileDialogFragment dialogFragment = new CheckFileDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_file_info", fileInfo);
                    dialogFragment.setArguments(bundle);
                    // The cast requires the row's context to be a FragmentActivity, and FileInfo
                    // must be Parcelable to go into the bundle.
                    dialogFragment.showSafely((androidx.fragment.app.FragmentActivity) view.getContext(), "CheckFileDialogFragment");
                }
            }
        }
    }
}
