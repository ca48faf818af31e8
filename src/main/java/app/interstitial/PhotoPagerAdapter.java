/*
 * Supplies the pages of the photo viewer's pager. The item count and the binding of each page both
 * come from the fragment's provider, so the pager always mirrors whatever that provider reports.
 * Every page is inflated from one layout and wrapped in the fragment's own holder type.
 */
package app.interstitial;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class PhotoPagerAdapter extends RecyclerView.Adapter {

    public final PhotoViewFragment fragment;

    public PhotoPagerAdapter(PhotoViewFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.provider.getPhotoCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MiscHelper.inflateView(
                parent,
                R.layout.page_photo_view,
                parent,
                false);
        // PhotoViewHolder is an inner class of the fragment, so it has to be created through the
        // fragment instance.
        return fragment.new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder absHolder, int position) {
        PhotoViewFragment.PhotoViewHolder holder = (PhotoViewFragment.PhotoViewHolder) absHolder;
        fragment.provider.bindPhoto(holder.photoView, position);
    }

}
