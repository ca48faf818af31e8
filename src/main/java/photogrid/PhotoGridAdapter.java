/*
 * Builds the photo locations grid on HeaderSectionAdapter: an optional header row showing a count,
 * then for each PhotoGroup its title row followed by its photos. Selection lives in each group's
 * selected set. Binding reads it to set the group's three-state box and each photo's box, and
 * getSelectedPhotos and notifySelectionChanged collect it for the host screen. Row ids are stable
 * and derived from group titles and photo ids, so RecyclerView can keep rows across data changes.
 * The view holders hand clicks to handlers that receive the holder itself.
 */
package photogrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.DimensionUtils;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import app.recycler.HeaderSectionAdapter;
import app.recycler.SectionedAdapter;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import app.ui.listener.ActionClickListener;
import app.ui.widget.DateTimeUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.PartialCheckBox;

import gallery.GeoPhoto;
import photoprivacymodel.PhotoGroup;

import java.util.ArrayList;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.garvevel.ui.activity.MainActivityCallback;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

/**
 * The photo locations grid: a header with the number of photos that carry a location, then one
 * row per month followed by that month's photos, each selectable.
 */
public final class PhotoGridAdapter extends HeaderSectionAdapter<Integer, RecyclerView.ViewHolder, PhotoGroup, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    /**
     * Read by notifySelectionChanged, which does nothing while this is null and otherwise needs a
     * MainActivityCallback.
     */
    public AdapterListener listener;
    /** Every photo of the groups, in group order, as the photo viewer pages through them. */
    public final ArrayList<GeoPhoto> photos = new ArrayList<>();

    public PhotoGridAdapter() {
        // Makes RecyclerView use getItemId, so every row's id must stay the same while its content
        // is shown.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        // Rows of view type 3 get the fixed id -1 and never reach the group lookup below.
        if (getItemViewType(position) == 3) {
            return -1;
        }
        // The header, when shown, takes position 0, so one is subtracted before the position is
        // split into a group index and a child index. With a header, adapter position 4 is looked
        // up as section position 3.
        SectionedAdapter.Position p = SectionedAdapter.SectionUtils.getPosition(position - (hasHeader() ? 1 : 0), items);
        PhotoGroup group = getGroup(p.group);
        // A child below 0 is the group's own title row. The two prefixes stop a title and a photo
        // id with the same text from hashing alike, and the string's hash is the id.
        return p.child < 0 ? ("group://" + group.title).hashCode() : ("child://" + group.getPhoto(p.child).id).hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new ViewHolder(MiscHelper.inflateView(parent, R.layout.view_photo_privacy_header, parent, false));
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, Integer count) {
        ((ViewHolder) holder).countText.setText(String.valueOf(count));
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        return new GroupHeaderViewHolder(this, MiscHelper.inflateView(parent, R.layout.list_item_photo_privacy_group, parent, false));
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupHeaderViewHolder groupHolder = (GroupHeaderViewHolder) holder;
        PhotoGroup group = getGroup(groupPosition);
        groupHolder.titleText.setText(group.title);
        // All selected gives state 1, some gives 3 and none gives 2.
        if (group.selected.size() >= group.photos.size()) {
            // An empty group also lands here, since 0 >= 0.
            groupHolder.checkBox.setCheckState(1);
        } else if (!group.selected.isEmpty()) {
            groupHolder.checkBox.setCheckState(3);
        } else {
            groupHolder.checkBox.setCheckState(2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        return new PhotoViewHolder(this, MiscHelper.inflateView(parent, R.layout.grid_item_photo_privacy_image, parent, false));
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        PhotoGroup group = getGroup(groupPosition);
        GeoPhoto photo = group.getPhoto(childPosition);
        // Glide loads the file at photo.path into the image view, tied to that view's context.
        Glide.with(photoHolder.imageView.getContext()).load(photo.path).into(photoHolder.imageView);
        // This is a HashSet lookup, so it goes by GeoPhoto's equals and hashCode. A recycled
        // holder's box is reset on every bind.
        photoHolder.checkBox.setChecked(group.selected.contains(photo));
    }

    /** The selected photos of every group, in group order. */
    public final ArrayList<GeoPhoto> getSelectedPhotos() {
        // Groups come in the order of items, but within a group the order is the HashSet's, not
        // the grid's.
        ArrayList<GeoPhoto> selected = new ArrayList<>();
        for (PhotoGroup group : items) {
            selected.addAll(group.selected);
        }
        return selected;
    }

    /** Shows the selection on the screen: the select-all box and the clear button. */
    public final void notifySelectionChanged() {
        if (listener != null) {
            // The count comes from rebuilding the full selected list on each call.
            int count = getSelectedPhotos().size();
            // listener must be a MainActivityCallback, whose activity owns the select-all box and
            // the clear button; any other listener type makes this cast throw.
            GarveVelMainActivity activity = ((MainActivityCallback) listener).activity;
            // The box is checked only when every photo is selected. With photos holding 5, a count
            // of 5 checks it and 3 unchecks it, and 0 of 0 stays unchecked because the count must
            // be above 0. photos must hold the same photos as the groups for this to line up.
            activity.selectAllCheckBox.setChecked(count > 0 && count == photos.size());
            activity.clearButton.setEnabled(count > 0);
        }
    }

    public interface AdapterListener {
    }

    /** The list header: the photo count and a hint that its close button hides. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final View hintView;

        public ViewHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.tv_count);
            hintView = view.findViewById(R.id.v_hint);
            view.findViewById(R.id.iv_close).setOnClickListener(new ClickHandler(this, 14));
        }
    }

    public static final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, so code given this holder, such as its click handlers, can reach the adapter.
         */
        public final PhotoGridAdapter adapter;
        public final TextView titleText;
        public final PartialCheckBox checkBox;

        public GroupHeaderViewHolder(PhotoGridAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            titleText = view.findViewById(R.id.tv_title);
            checkBox = view.findViewById(R.id.pcb_select);
            checkBox.setOnClickListener(new ActivityClickHandler(this, 12));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), checkBox);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        /** The view type of a photo row. */
        public static final int VIEW_TYPE = 2;
        public final PhotoGridAdapter adapter;
        public final ImageView imageView;
        public final ImageCheckBox checkBox;

        public PhotoViewHolder(PhotoGridAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            imageView = view.findViewById(R.id.iv_image);
            checkBox = view.findViewById(R.id.cb_select);
            // The photo opens the viewer, the box toggles the selection and the pin shows where
            // the photo was taken.
            view.setOnClickListener(new ActionClickListener(this, 8));
            checkBox.setOnClickListener(new ClickDispatcher(this, 11));
            view.findViewById(R.id.iv_location).setOnClickListener(new SwitchClickListener(this, 10));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), checkBox);
        }
    }
}
